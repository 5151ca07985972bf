/*
 * Abstract binding base that stores two TextViews, tvGps and subtitleText, after ViewDataBinding
 * is set up. RecyclerPanelBinding keeps one of these as its sectionBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {
    public final TextView tvGps;
    public final TextView subtitleText;
    public DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvGps, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGps = tvGps;
        this.subtitleText = subtitleText;
    }
}
