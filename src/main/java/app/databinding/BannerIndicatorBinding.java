/*
 * Holds final references to the home toolbar's views; BannerPagerBinding fills them from the slots
 * of view_home_toolbar_layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import me.relex.circleindicator.CircleIndicator3;

/**
 * Home toolbar: location name and mark, the page indicator, the no-location hint and the add and share buttons.
 */
public abstract class BannerIndicatorBinding extends ViewDataBinding {
  public final CircleIndicator3 circleIndicator;

  public final ImageView shareButton;

  public final TextView tvNotLocationHint;

  public final ImageView addCityButton;

  public final TextView tvLocationName;

  public final ImageView ivLocationMark;

  /**
   * Order matters and the compiler checks only types: shareButton, addCityButton and
   * ivLocationMark are all ImageViews and the two text fields are TextViews, so swapping two of a
   * kind binds the wrong view silently.
   */
  public BannerIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleIndicator3 circleIndicator, ImageView shareButton, TextView tvNotLocationHint, ImageView addCityButton, TextView tvLocationName, ImageView ivLocationMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleIndicator = circleIndicator;
    this.shareButton = shareButton;
    this.tvNotLocationHint = tvNotLocationHint;
    this.addCityButton = addCityButton;
    this.tvLocationName = tvLocationName;
    this.ivLocationMark = ivLocationMark;
  }
}
