package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextsBinding extends ViewDataBinding {

  /**
   * Each view argument is stored under the field of the same name. The subclass chooses which
   * bindings slot feeds which field.
   */
  public ImageTextsBinding(Object component, View view, int localFieldCount, ImageView icon, TextView label1, TextView label2, TextView label3) {
    super(component, view, localFieldCount);

    this.icon = icon;
    this.tvHourTitle = label1;
    this.tvTemperature = label2;
    this.tvWindState = label3;
  }

  public final ImageView icon;
  public final TextView tvHourTitle;
  public final TextView tvTemperature;
  public final TextView tvWindState;
}
