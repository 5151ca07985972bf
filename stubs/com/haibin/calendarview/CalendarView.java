/*
 * Stand-in for com.haibin:calendarview (CalendarView), which no registry serves: a week bar over
 * the month grid of the shown month (weeks start on Sunday, other-month days fill the rows), the
 * current month and today selected at start, with the select and month-change listeners. A
 * horizontal swipe on the grid pages to the next or previous month, as the library's pager does.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final int curYear = today.get(java.util.Calendar.YEAR);
    private final int curMonth = today.get(java.util.Calendar.MONTH) + 1;
    private int year = curYear;
    private int month = curMonth;
    private final List<Calendar> items = new ArrayList<>();
    private int itemHeight;
    private MonthView monthView;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.parseColor("#FF333333"));
            weekBar.addView(label, new LayoutParams(0, (int) (40 * context.getResources().getDisplayMetrics().density), 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        buildMonth();
        selected = todayItem();
    }

    private void buildMonth() {
        items.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int leading = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int cells = (leading + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -leading);
        for (int i = 0; i < cells; i++) {
            int y = c.get(java.util.Calendar.YEAR);
            int m = c.get(java.util.Calendar.MONTH) + 1;
            int d = c.get(java.util.Calendar.DAY_OF_MONTH);
            int week = c.get(java.util.Calendar.DAY_OF_WEEK);
            boolean isToday = y == curYear && m == curMonth && d == today.get(java.util.Calendar.DAY_OF_MONTH);
            items.add(new Calendar(y, m, d, isToday, m == month,
                    week == java.util.Calendar.SATURDAY || week == java.util.Calendar.SUNDAY));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** Shows the month delta months on (the month-change listener is told), within the years. */
    void page(int delta) {
        int index = year * 12 + month - 1 + delta;
        if (delta == 0 || index / 12 < MIN_YEAR || index / 12 > MAX_YEAR) {
            return;
        }
        // Paging keeps the selected day and tells only the month-change listener. The library, in
        // its default select mode, also selects a day of the new month and reports it to the
        // select listener with isClick false.
        year = index / 12;
        month = index % 12 + 1;
        buildMonth();
        monthView.requestLayout();
        monthView.invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    List<Calendar> monthItems() {
        return items;
    }

    void select(Calendar calendar, boolean isClick) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = calendar;
        if (monthView != null) {
            monthView.invalidate();
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    public void setCalendarItemHeight(int height) {
        itemHeight = height;
        if (monthView != null) {
            monthView.mItemHeight = height;
            monthView.requestLayout();
        }
    }

    /** Creates the month view from the class through its (Context) constructor. */
    public void setMonthView(Class<?> cls) {
        try {
            MonthView view = (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
            if (monthView != null) {
                removeView(monthView);
            }
            monthView = view;
            view.mCalendarView = this;
            view.mItemHeight = itemHeight;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Told the year and month (1-12) a swipe pages to. */
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** As in the library, a listener set in single-day mode is told the current selection at once. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    /** Shows the current month again and selects today. */
    public void scrollToCurrent() {
        page(curYear * 12 + curMonth - year * 12 - month);
        select(todayItem(), false);
    }

    private Calendar todayItem() {
        for (Calendar calendar : items) {
            if (calendar.isCurrentDay()) {
                return calendar;
            }
        }
        return items.get(0);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
