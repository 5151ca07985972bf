/*
 * Base binding for an air quality card: a ConstraintLayout root, a LottieAnimationView and several
 * text labels, kept in public final fields set once in the constructor. The subclass passes the
 * root from slot 0 as the first argument.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {

  /**
   * extraLabel sits between animation and tvAirQuality. All labels are TextViews, so a shifted argument
   * compiles but binds the wrong view.
   */
  public LottieBinding(Object component, View view, int localFieldCount, ConstraintLayout root, LottieAnimationView animation, TextView extraLabel, TextView tvAirQuality, TextView tvAirLevel, TextView tvAqiValue, TextView tvRefreshTime) {
    super(component, view, localFieldCount);

    // root is a field here, so subclasses need not declare their own.
    this.root = root;
    this.animation = animation;
    this.tvAirQuality = tvAirQuality;
    this.tvAirLevel = tvAirLevel;
    this.tvAqiValue = tvAqiValue;
    this.tvRefreshTime = tvRefreshTime;
  }

  public final ConstraintLayout root;
  public final LottieAnimationView animation;
  public final TextView tvAirQuality;
  public final TextView tvAirLevel;
  public final TextView tvAqiValue;
  public final TextView tvRefreshTime;
}
