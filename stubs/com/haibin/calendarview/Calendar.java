/*
 * Stand-in for com.haibin:calendarview (Calendar), which no registry serves: one day of the month
 * grid. The solar term and Gregorian festival are computed; lunar date and traditional festival
 * stay empty.
 */
package com.haibin.calendarview;

import java.io.Serializable;

public final class Calendar implements Serializable {
    // 21st-century constants of the solar-term formula, January to December, two terms a month.
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1,
            5.52, 21.04, 5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438,
            7.438, 22.36, 7.18, 21.94};
    private static final String[] TERM_NAMES = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明",
            "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露",
            "霜降", "立冬", "小雪", "大雪", "冬至"};
    private static final String[] FESTIVALS = {"0101元旦", "0214情人节", "0308妇女节", "0312植树节",
            "0401愚人节", "0501劳动节", "0504青年节", "0601儿童节", "0701建党节", "0801建军节",
            "0910教师节", "1001国庆节", "1224平安夜", "1225圣诞节"};

    private final int year;
    private final int month;
    private final int day;
    private final boolean currentDay;
    private final boolean currentMonth;
    private final boolean weekend;
    private final String solarTerm;
    private final String gregorianFestival;

    /**
     * The library's Calendar has a public no-argument constructor and setters for each field,
     * while this one is built only inside its package and derives its solar term and festival from
     * the date.
     */
    Calendar(int year, int month, int day, boolean currentDay, boolean currentMonth, boolean weekend) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentDay = currentDay;
        this.currentMonth = currentMonth;
        this.weekend = weekend;
        this.solarTerm = solarTermOf(year, month, day);
        String key = String.format(java.util.Locale.US, "%02d%02d", month, day);
        String festival = "";
        for (String f : FESTIVALS) {
            if (f.startsWith(key)) {
                festival = f.substring(4);
            }
        }
        this.gregorianFestival = festival;
    }

    // day = floor(Y * 0.2422 + C) - floor(L / 4), with Y the year within the century and L = Y,
    // or Y - 1 for the January and February terms.
    static String solarTermOf(int year, int month, int day) {
        int y = year % 100;
        for (int i = (month - 1) * 2; i < month * 2; i++) {
            int leaps = (i < 4 ? y - 1 : y) / 4;
            if ((int) (y * 0.2422 + TERM_C[i]) - leaps == day) {
                return TERM_NAMES[i];
            }
        }
        return "";
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isWeekend() {
        return weekend;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public String getGregorianFestival() {
        return gregorianFestival;
    }

    public String getTraditionFestival() {
        return "";
    }

    /**
     * The library gives the day's lunar date text here, and getTraditionFestival a festival found
     * from that lunar date; in this stub both always return an empty string, so any label built
     * from them shows nothing.
     */
    public String getLunar() {
        return "";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month
                && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
