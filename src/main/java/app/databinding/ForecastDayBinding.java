/*
 * Holds final references to a 15-day screen date tab's week, date and selection-mark views, set
 * once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Date tab of the 15-day screen: week day, date and the selection mark.
 */
public abstract class ForecastDayBinding extends ViewDataBinding {
  public final TextView tvWeek;

  public final TextView tvDate;

  /**
   * Typed as a plain View, so any view class can serve as the mark.
   */
  public final View selectedIndicator;

  public ForecastDayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvWeek, TextView tvDate, View selectedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWeek = tvWeek;
    this.tvDate = tvDate;
    this.selectedIndicator = selectedIndicator;
  }
}
