/*
 * Abstract base for a toolbar that keeps a back ImageView and a title TextView in final fields set
 * once by the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Toolbar with a back button and a title.
 */
public abstract class SettingsToolbarBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final TextView titleText;

  /**
   * Stores the two views after ViewDataBinding's constructor has taken the component, root and
   * field count.
   */
  public SettingsToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
  }
}
