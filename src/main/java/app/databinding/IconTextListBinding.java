package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextListBinding extends ViewDataBinding {

  /**
   * Five TextViews follow the icon in label order. A caller that shifts one still compiles, so
   * each position must match the intended view.
   */
  public IconTextListBinding(Object component, View view, int localFieldCount, ImageView icon, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5) {
    super(component, view, localFieldCount);

    this.icon = icon;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
  }

  public final ImageView icon;
  public final TextView label1;
  public final TextView label2;
  public final TextView label3;
  public final TextView label4;
  public final TextView label5;
}
