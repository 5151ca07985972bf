package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.widget.BottomBtnView;

public abstract class BottomBarBinding extends ViewDataBinding {

  /**
   * label2 comes last, after label3. Both are TextViews, so passing them in numeric order would
   * compile yet bind the wrong view.
   */
  public BottomBarBinding(Object component, View view, int localFieldCount, TextView label1, BottomBtnView action, ImageView icon1, ImageView icon2, TextView label3, TextView label2) {
    super(component, view, localFieldCount);

    this.label1 = label1;
    this.action = action;
    this.tvContent = label2;
  }

  public final TextView label1;
  public final BottomBtnView action;
  public final TextView tvContent;
}
