/*
 * Base binding for a list row with a weather icon and five text labels, each stored once in a
 * public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextListBinding extends ViewDataBinding {

  /**
   * Five TextView arguments sit in a row, so a swapped pair compiles and fills the wrong label.
   */
  public IconTextListBinding(Object component, View view, int localFieldCount, ImageView icon, TextView tvDate, TextView tvTemp, TextView tvAirLabel, TextView tvWeatherState, TextView tvWeek) {
    super(component, view, localFieldCount);

    this.icon = icon;
    this.tvDate = tvDate;
    this.tvTemp = tvTemp;
    this.tvAirLabel = tvAirLabel;
    this.tvWeatherState = tvWeatherState;
    this.tvWeek = tvWeek;
  }

  public final ImageView icon;
  public final TextView tvDate;
  public final TextView tvTemp;
  public final TextView tvAirLabel;
  public final TextView tvWeatherState;
  public final TextView tvWeek;
}
