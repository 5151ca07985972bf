package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base with an icon, an arrow and three text views. Constructor parameters map one-to-one
 * to fields in declaration order.
 */
public abstract class BaseImageTextsBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final ImageView ivLocation;
    public final TextView tvName;
    public final TextView tvRemind;
    public final TextView tvTemperature;


    public BaseImageTextsBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView,
                                 ImageView arrowView, TextView titleView, TextView subtitleView, TextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = iconView;
        this.ivLocation = arrowView;
        this.tvName = titleView;
        this.tvRemind = subtitleView;
        this.tvTemperature = timeView;
    }
}
