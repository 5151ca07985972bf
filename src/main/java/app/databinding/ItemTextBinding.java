/*
 * Abstract base that holds a single TextView, titleLabel, stored after ViewDataBinding is set up.
 * ItemTextRootBinding passes its root view here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBinding extends ViewDataBinding {
    public final TextView titleLabel;

    public ItemTextBinding(Object bindingComponent, View root_, int localFieldCount, TextView titleLabel) {
        super(bindingComponent, root_, localFieldCount);
        this.titleLabel = titleLabel;
    }

}
