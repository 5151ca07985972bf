/*
 * Base binding for a two-panel layout that holds final references to a left and a right
 * LinearLayout and six TextViews for title, subtitle, value, unit, high and low text. A concrete
 * subclass supplies every view once through the constructor, and nothing here reads or changes
 * them afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailGridBinding extends ViewDataBinding {
  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final TextView unitText;

  public final TextView highText;

  public final TextView lowText;

  /**
   * The first three arguments go to ViewDataBinding, and each view is assigned to the field of the
   * same name.
   */
  public DetailGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftPanel, LinearLayout rightPanel, TextView titleText, TextView subtitleText,
      TextView valueText, TextView unitText, TextView highText, TextView lowText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.highText = highText;
    this.lowText = lowText;
  }
}
