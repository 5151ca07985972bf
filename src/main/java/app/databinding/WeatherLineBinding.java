/*
 * Base binding for a weather trend row that holds final references to two icons, six TextViews and
 * a WeatherLineView, all stored once by the constructor that a concrete subclass calls. The class
 * only exposes these views and binds no data to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.function.home.widget.WeatherLineView;

public abstract class WeatherLineBinding extends ViewDataBinding {
  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final TextView unitText;

  public final TextView highText;

  public final TextView lowText;

  public final WeatherLineView lineView;

  /**
   * The first three arguments go to ViewDataBinding, and each view goes to the field of the same
   * name.
   */
  public WeatherLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleText, TextView subtitleText,
      TextView valueText, TextView unitText, TextView highText, TextView lowText,
      WeatherLineView lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.highText = highText;
    this.lowText = lowText;
    this.lineView = lineView;
  }
}
