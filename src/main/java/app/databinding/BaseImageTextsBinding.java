/*
 * Abstract binding holding an icon, a location image and three text views for the name, a reminder
 * and a temperature. The constructor forwards the first three arguments to ViewDataBinding and
 * stores each view in the field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseImageTextsBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final ImageView ivLocation;
    public final TextView tvName;
    public final TextView tvRemind;
    public final TextView tvTemperature;


    public BaseImageTextsBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon,
                                 ImageView ivLocation, TextView tvName, TextView tvRemind, TextView tvTemperature) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.ivLocation = ivLocation;
        this.tvName = tvName;
        this.tvRemind = tvRemind;
        this.tvTemperature = tvTemperature;
    }
}
