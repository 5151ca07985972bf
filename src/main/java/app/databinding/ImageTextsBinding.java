/*
 * Base binding for an hourly weather cell: an icon and three text labels, each stored in a public
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextsBinding extends ViewDataBinding {

  /**
   * Three TextView arguments sit in a row, so a wrong order still compiles.
   */
  public ImageTextsBinding(Object component, View view, int localFieldCount, ImageView icon, TextView tvHourTitle, TextView tvTemperature, TextView tvWindState) {
    super(component, view, localFieldCount);

    this.icon = icon;
    this.tvHourTitle = tvHourTitle;
    this.tvTemperature = tvTemperature;
    this.tvWindState = tvWindState;
  }

  public final ImageView icon;
  public final TextView tvHourTitle;
  public final TextView tvTemperature;
  public final TextView tvWindState;
}
