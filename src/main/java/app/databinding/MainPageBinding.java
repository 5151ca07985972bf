/*
 * Base binding for the main page. It holds final references to a header view, an introduction
 * frame, two image views, a share ConstraintLayout, a title indicator and nine TextViews. The
 * TextViews cover the title, introduction, temperature, air quality, two share buttons, the today
 * and tomorrow titles and a date. A concrete subclass supplies them all through the constructor,
 * and nothing in this class changes them afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MainPageBinding extends ViewDataBinding {
  public final View headerView;

  public final FrameLayout flIntroduction;

  public final ImageView ivEdit;

  public final ImageView tvIcon2;

  public final ConstraintLayout shareContent;

  public final View titleIndicator;

  public final TextView titleText;

  public final TextView tvIntroduction;

  public final TextView temperatureText;

  public final TextView airQualityText;

  public final TextView shareMomentsButton;

  public final TextView shareWechatButton;

  public final TextView tvTodayTitle;

  public final TextView tvTomorrowTitle;

  public final TextView dateText;

  /**
   * Every view field is final, so each one is set only here, from the argument of the same name.
   * The first three arguments go to ViewDataBinding.
   */
  public MainPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, FrameLayout flIntroduction, ImageView ivEdit, ImageView tvIcon2,
      ImageView rightIcon, ConstraintLayout shareContent, View titleIndicator, TextView titleText,
      TextView tvIntroduction, TextView temperatureText, TextView airQualityText, TextView shareMomentsButton,
      TextView shareWechatButton, TextView tvTodayTitle, TextView tvTomorrowTitle, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.flIntroduction = flIntroduction;
    this.ivEdit = ivEdit;
    this.tvIcon2 = tvIcon2;
    this.shareContent = shareContent;
    this.titleIndicator = titleIndicator;
    this.titleText = titleText;
    this.tvIntroduction = tvIntroduction;
    this.temperatureText = temperatureText;
    this.airQualityText = airQualityText;
    this.shareMomentsButton = shareMomentsButton;
    this.shareWechatButton = shareWechatButton;
    this.tvTodayTitle = tvTodayTitle;
    this.tvTomorrowTitle = tvTomorrowTitle;
    this.dateText = dateText;
  }
}
