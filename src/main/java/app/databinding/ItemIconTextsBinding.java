/*
 * Abstract base that holds one ImageView and three TextViews for an icon list item. The
 * constructor hands the component, root and observable-field count to ViewDataBinding before
 * storing the views. ItemIconLabelBinding fills them from its mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemIconTextsBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    public ItemIconTextsBinding(Object bindingComponent, View root_, int localFieldCount, ImageView iconImage, TextView titleText, TextView subtitleText, TextView valueText) {
        super(bindingComponent, root_, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

}
