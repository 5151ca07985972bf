/*
 * Abstract binding that exposes a location image and three text views for an item layout.
 * ImageTextBinding supplies them from its mapped view slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseImageTextBinding extends ViewDataBinding {

    public final ImageView ivLocation;
    public final TextView tvName;
    public final TextView tvRemind;
    public final TextView tvSettingToDef;


    /**
     * The argument order is fixed by ImageTextBinding's super call, which passes slots 1, 3, 2, 4
     * and 5 in that order.
     */
    public BaseImageTextBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageView imageBack, ImageView ivLocation, TextView tvName, TextView tvRemind, TextView tvSettingToDef) {
        super(bindingComponent, root, localFieldCount);
        this.ivLocation = ivLocation;
        this.tvName = tvName;
        this.tvRemind = tvRemind;
        this.tvSettingToDef = tvSettingToDef;
    }
}
