/*
 * Shows a month calendar and the almanac details of the selected day, which come from
 * CalendarViewModel. initView wires the back button, sets up the calendar widget and starts
 * observing the loaded days, then asks the view model to load them. Each selection made after
 * loading, and each newly loaded list, goes through showDayDetail. That method looks the day up in
 * the view model and hides the detail panel when there is no entry.
 */
package com.ralveria.server.ctslink.function.calendar;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zenralix.matrix.SystemInfo;
import com.ralveria.server.ctslink.common.base.BaseActivity;
import com.ralveria.server.ctslink.R;

import app.util.analytics.EventTracker;
import app.databinding.ActivityCalendarBinding;
import app.module.common.core.util.SizeUtils;
import app.util.keyboard.ViewUtils;

import model.AlmanacDay;

public final class CalendarActivity extends BaseActivity<CalendarViewModel, ActivityCalendarBinding> {

    @Override
    public Class<CalendarViewModel> getViewModelClass() {
        return CalendarViewModel.class;
    }

    @Override
    public void initView() {
        initBackButton();
        initCalendarView();
        observeCalendars();
        getViewModel().loadCalendar();
        EventTracker.instance.track("event_calendar_page_show");
    }

    public final String line(String str) {
        // Null or empty almanac text is replaced by a fixed placeholder so the fields never appear
        // blank.
        return (str == null || str.length() == 0) ? "暂无" : str;
    }

    public final void observeCalendars() {
        getViewModel().getCalendars().observe(this, list -> {
            // Re-renders the detail of the currently selected day whenever the list changes;
            // showDayDetail ignores a null selection.
            showDayDetail(getBinding().calendar.getSelectedCalendar());
        });
    }

    public final void initBackButton() {
        getBinding().iconView.setOnClickListener(view -> finish());
    }

    public final void initCalendarView() {
        CalendarView calendarView = getBinding().calendar;
        float margin = SizeUtils.dpToPx(5, this);
        float spacing = SizeUtils.dpToPx(2, this);
        // Example: if SystemInfo.o returns 1080 at density 3, the margin is 15 and the spacing 6,
        // so available is 960 and the item height is 960 / 7 + 6 = 143 after truncation.
        float available = SystemInfo.o(this) - margin * 8;
        calendarView.setCalendarItemHeight((int) ((available / 7.0F) + spacing));
        calendarView.setMonthView(CusMonthView.class);
        // The listener updates the title when the month changes; the title for the starting month
        // is set directly on the next line.
        calendarView.setOnMonthChangeListener((year, month) -> updateTitle(year, month));
        updateTitle(calendarView.getCurYear(), calendarView.getCurMonth());
        calendarView.scrollToCurrent();
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Before the days have loaded, observeCalendars shows the selection once they arrive.
                if (calendar != null && getViewModel().getCalendars().getValue() != null) {
                    showDayDetail(calendar);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void showDayDetail(Calendar calendar) {
        if (calendar != null) {
            AlmanacDay almanacDay = getViewModel().findDay(calendar);
            if (almanacDay == null) {
                // A day with no almanac entry hides the panel and shows a short message, so stale
                // details are not left on screen.
                ViewUtils.hide(getBinding().detail);
                me.drakeet.support.toast.ToastCompat.makeText(this, "仅可查看最近15天信息", Toast.LENGTH_SHORT).show();
                return;
            }
            ViewUtils.show(getBinding().detail);
            getBinding().tvCalendarDay.setText(almanacDay.dayText);
            getBinding().tvContentFitting.setText(line(almanacDay.should));
            getBinding().tvContentTaboo.setText(line(almanacDay.avoid));
            String year = almanacDay.sourceGanZhiYear;
            // A trailing 年 is dropped from sourceGanZhiYear before ganZhiText is appended.
            if (year.endsWith("年")) {
                year = year.substring(0, year.length() - 1);
            }
            StringBuilder sb = new StringBuilder();
            sb.append(year);
            sb.append(almanacDay.ganZhiText);
            sb.append("  ");
            sb.append(almanacDay.ganZhiMonth);
            sb.append("  ");
            sb.append(almanacDay.ganZhiDay);
            getBinding().tvGanzhi.setText(sb.toString());
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateTitle(int year, int month) {
        // Pads single-digit months, so 3 becomes "03"; '0' + String concatenates because the other
        // operand is a String.
        String monthText = month < 10 ? '0' + String.valueOf(month) : String.valueOf(month);
        getBinding().tvTitle.setText(year + "年" + monthText + "月");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }
}
