/*
 * Abstract base that holds an ImageView and two TextViews as final fields, set in the constructor
 * after ViewDataBinding is built. ItemIconTextRootBinding supplies them from its mapped bindings
 * array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemIconTwoTextBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView titleLabel;
    public final TextView subtitleLabel;

    public ItemIconTwoTextBinding(Object bindingComponent, View root_, int localFieldCount, ImageView iconImage, TextView titleLabel, TextView subtitleLabel) {
        super(bindingComponent, root_, localFieldCount);
        this.iconImage = iconImage;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

}
