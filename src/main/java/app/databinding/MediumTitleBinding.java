/*
 * Base binding holding final references to an icon, a plain title TextView and a
 * MediumBoldTextView title, fixed once by the constructor that a concrete subclass calls.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.widget.MediumBoldTextView;

public abstract class MediumTitleBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView titleText;

  public final MediumBoldTextView boldTitleText;

  /**
   * Views are stored as given after the first three arguments go to ViewDataBinding.
   */
  public MediumTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleText, MediumBoldTextView boldTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.boldTitleText = boldTitleText;
  }
}
