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
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  public final ImageView icon;
  public final TextView label1;
  public final TextView label2;
  public final TextView label3;
}
