package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.widget.BottomBtnView;

public abstract class BottomBarBinding extends ViewDataBinding {

  /**
   * tvContent comes last, after label3. Both are TextViews, so swapping the two would
   * compile yet bind the wrong view.
   */
  public BottomBarBinding(Object component, View view, int localFieldCount, TextView label1, BottomBtnView action, ImageView icon1, ImageView icon2, TextView label3, TextView tvContent) {
    super(component, view, localFieldCount);

    this.label1 = label1;
    this.action = action;
    this.tvContent = tvContent;
  }

  public final TextView label1;
  public final BottomBtnView action;
  public final TextView tvContent;
}
