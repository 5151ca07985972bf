/*
 * Abstract base that stores iconRightImage after handing the component, root and observable-field
 * count to ViewDataBinding. ItemIconsRootBinding supplies the views it receives.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemIconsBinding extends ViewDataBinding {
    public final ImageView iconRightImage;

    public ItemIconsBinding(Object bindingComponent, View root_, int localFieldCount, ImageView iconLeftImage, ImageView iconMiddleImage, ImageView iconRightImage, TextView textLeftframe, TextView textRightframe) {
        super(bindingComponent, root_, localFieldCount);
        this.iconRightImage = iconRightImage;
    }

}
