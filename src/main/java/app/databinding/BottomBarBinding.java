package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.widget.BottomBtnView;

public abstract class BottomBarBinding extends ViewDataBinding {

  /**
   * tvContent comes last, after tvGuideTitle. Both are TextViews, so swapping the two would
   * compile yet bind the wrong view.
   */
  public BottomBarBinding(Object component, View view, int localFieldCount, TextView tvGuideDisagree, BottomBtnView action, ImageView icon1, ImageView icon2, TextView tvGuideTitle, TextView tvContent) {
    super(component, view, localFieldCount);

    this.tvGuideDisagree = tvGuideDisagree;
    this.action = action;
    this.tvContent = tvContent;
  }

  public final TextView tvGuideDisagree;
  public final BottomBtnView action;
  public final TextView tvContent;
}
