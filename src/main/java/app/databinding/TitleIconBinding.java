package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleIconBinding extends ViewDataBinding {

  /**
   * tvDialogText is the last argument, after both icons. Neighbours of the same type make a swapped
   * argument compile silently.
   */
  public TitleIconBinding(Object component, View view, int localFieldCount, TextView tvPolicyAgree, TextView tvPolicyDisagree, ImageView icon, ImageView icon2, TextView tvDialogText) {
    super(component, view, localFieldCount);

    this.tvPolicyAgree = tvPolicyAgree;
    this.icon = icon;
    this.tvDialogText = tvDialogText;
  }

  public final TextView tvPolicyAgree;
  public final ImageView icon;
  public final TextView tvDialogText;
}
