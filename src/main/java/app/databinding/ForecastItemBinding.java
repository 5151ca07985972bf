/*
 * Base binding holding four final TextView references for a forecast row, set once by the
 * constructor that a concrete subclass calls.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ForecastItemBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  /**
   * The first three arguments go to ViewDataBinding, and the four texts are stored in argument
   * order.
   */
  public ForecastItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
}
