/*
 * Stand-in for com.haibin:calendarview (CalendarView), which no registry serves: a week bar over
 * the month grid of the current month (weeks start on Sunday, other-month days fill the rows),
 * today selected at start, with the select and month-change listeners. No paging between months.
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
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(curYear, curMonth - 1, 1);
        int leading = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int cells = (leading + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -leading);
        for (int i = 0; i < cells; i++) {
            int y = c.get(java.util.Calendar.YEAR);
            int m = c.get(java.util.Calendar.MONTH) + 1;
            int d = c.get(java.util.Calendar.DAY_OF_MONTH);
            int week = c.get(java.util.Calendar.DAY_OF_WEEK);
            boolean isToday = y == curYear && m == curMonth && d == today.get(java.util.Calendar.DAY_OF_MONTH);
            items.add(new Calendar(y, m, d, isToday, m == curMonth,
                    week == java.util.Calendar.SATURDAY || week == java.util.Calendar.SUNDAY));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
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

    /** Kept for the API; the single month shown never changes, so it is never called. */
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

    /** Selects today again (the month shown is always the current one). */
    public void scrollToCurrent() {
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
