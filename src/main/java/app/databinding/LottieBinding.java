package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {

  /**
   * extraLabel sits between animation and label1. All labels are TextViews, so a shifted argument
   * compiles but binds the wrong view.
   */
  public LottieBinding(Object component, View view, int localFieldCount, ConstraintLayout root, LottieAnimationView animation, TextView extraLabel, TextView label1, TextView label2, TextView label3, TextView label4) {
    super(component, view, localFieldCount);

    this.root = root;
    this.animation = animation;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  /**
   * Set from the constructor argument, so subclasses can use it as soon as super returns.
   */
  public final ConstraintLayout root;
  public final LottieAnimationView animation;
  public final TextView label1;
  public final TextView label2;
  public final TextView label3;
  public final TextView label4;
}
