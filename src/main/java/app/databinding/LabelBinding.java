/*
 * Abstract base that holds one TextView, titleLabel, stored after ViewDataBinding is set up.
 * LabelRootBinding passes its root view as that label.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {
    public final TextView titleLabel;

    public LabelBinding(Object bindingComponent, View root_, int localFieldCount, TextView titleLabel) {
        super(bindingComponent, root_, localFieldCount);
        this.titleLabel = titleLabel;
    }

}
