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

    public final ImageView iconView;
    public final ImageView arrowView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView timeView;


    public BaseImageTextsBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView,
                                 ImageView arrowView, TextView titleView, TextView subtitleView, TextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }
}
