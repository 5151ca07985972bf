/*
 * Base binding that holds final references to an icon, a bold title and a subtitle view, fixed
 * once by the constructor that a concrete subclass calls.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.widget.MediumBoldTextView;

public abstract class BannerBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final MediumBoldTextView boldTitleText;

  public final TextView subtitleText;

  /**
   * The three leading arguments go to ViewDataBinding, and each view is stored exactly as given.
   */
  public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, MediumBoldTextView boldTitleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.boldTitleText = boldTitleText;
    this.subtitleText = subtitleText;
  }
}
