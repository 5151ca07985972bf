/*
 * Holds final references to a date tab's week, date and weather-icon views, set once by the
 * constructor of a concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Date tab of the details screen: week day, date and weather icon.
 */
public abstract class DailyIndexBinding extends ViewDataBinding {
  public final TextView tvWeek;

  public final TextView tvDate;

  public final ImageView weatherIcon;

  /**
   * tvWeek and tvDate share a type, so their order decides which text goes where.
   */
  public DailyIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvWeek, TextView tvDate, ImageView weatherIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWeek = tvWeek;
    this.tvDate = tvDate;
    this.weatherIcon = weatherIcon;
  }
}
