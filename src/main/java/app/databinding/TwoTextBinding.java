/*
 * Base binding for a layout with an icon and two text labels. Its subclass resolves the three
 * views from its mapped array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

  public TwoTextBinding(Object component, View view, int localFieldCount, ImageView icon, TextView label1, TextView label2) {
    super(component, view, localFieldCount);
  }

}
