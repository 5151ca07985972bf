package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps two text views in this parameter order. A swapped pair still compiles.
 */
public abstract class TitleTextBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  public TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
