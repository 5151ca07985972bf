package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleIconBinding extends ViewDataBinding {

  /**
   * label2 is the last argument, after both icons. Neighbours of the same type make a swapped
   * argument compile silently.
   */
  public TitleIconBinding(Object component, View view, int localFieldCount, TextView label1, TextView label3, ImageView icon, ImageView icon2, TextView label2) {
    super(component, view, localFieldCount);

    this.label1 = label1;
    this.icon = icon;
    this.label2 = label2;
  }

  public final TextView label1;
  public final ImageView icon;
  public final TextView label2;
}
