/*
 * Abstract binding for the dialog_base layout, holding its frame, its linear container and its
 * divider. It also has a static factory that inflates that layout without a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.ralveria.server.ctslink.R;

public abstract class BaseFrameLinearBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final LinearLayout container;
    public final View dividerView;


    public BaseFrameLinearBinding(Object bindingComponent, View root, int localFieldCount,
                                  FrameLayout frameLayout, LinearLayout container, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.container = container;
        this.dividerView = dividerView;
    }

    /**
     * No parent is passed and attachToParent is false, so the caller attaches the root. The
     * generic result is cast to this type, so dialog_base must map to a subclass of this class or
     * a ClassCastException follows.
     */
    public static BaseFrameLinearBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_base, null, false);
    }
}
