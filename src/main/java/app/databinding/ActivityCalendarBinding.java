/*
 * Holds final references to the calendar screen's views, filled once through the constructor by a
 * concrete binding such as CalendarPanelBinding, which maps them from the layout ids.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.haibin.calendarview.CalendarView;

/**
 * Calendar screen: a month calendar, a back icon, the title and the detail panel of the selected day.
 */
public abstract class ActivityCalendarBinding extends ViewDataBinding {
  public final CalendarView calendar;

  public final ConstraintLayout detail;

  /**
   * Filled from the view with id iv_back in CalendarPanelBinding.
   */
  public final ImageView iconView;

  public final TextView tvCalendarDay;

  public final TextView tvContentFitting;

  public final TextView tvContentTaboo;

  public final TextView tvGanzhi;

  public final TextView tvTitle;

  /**
   * Arguments are positional and several share the TextView type, so a swapped order still
   * compiles but binds the wrong views; the first three go straight to ViewDataBinding.
   */
  public ActivityCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, CalendarView calendar, ConstraintLayout detail, ImageView iconView, TextView tvCalendarDay, TextView tvContentFitting, TextView tvContentTaboo, TextView tvGanzhi, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.detail = detail;
    this.iconView = iconView;
    this.tvCalendarDay = tvCalendarDay;
    this.tvContentFitting = tvContentFitting;
    this.tvContentTaboo = tvContentTaboo;
    this.tvGanzhi = tvGanzhi;
    this.tvTitle = tvTitle;
  }
}
