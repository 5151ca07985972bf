package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the main page views, each set once. Many parameters share the TextView or ImageView type,
 * so only the Impl's argument order decides which view each field names. A misordered pair
 * compiles.
 */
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

  public final TextView highTempText;

  public final TextView lowTempText;

  public final TextView humidityText;

  public final TextView tvTodayTitle;

  public final TextView tvTomorrowTitle;

  public final TextView dateText;

  public MainPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, FrameLayout contentFrame, ImageView coverImage, ImageView iconImage,
      ImageView rightIcon, ConstraintLayout shareContent, View divider, TextView titleText,
      TextView subtitleText, TextView temperatureText, TextView highTempText, TextView lowTempText,
      TextView humidityText, TextView windText, TextView pressureText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.flIntroduction = contentFrame;
    this.ivEdit = coverImage;
    this.tvIcon2 = iconImage;
    this.shareContent = shareContent;
    this.titleIndicator = divider;
    this.titleText = titleText;
    this.tvIntroduction = subtitleText;
    this.temperatureText = temperatureText;
    this.highTempText = highTempText;
    this.lowTempText = lowTempText;
    this.humidityText = humidityText;
    this.tvTodayTitle = windText;
    this.tvTomorrowTitle = pressureText;
    this.dateText = dateText;
  }
}
