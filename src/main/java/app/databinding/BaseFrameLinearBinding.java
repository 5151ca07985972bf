package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding a FrameLayout, a LinearLayout and a divider view, each assigned once in the
 * constructor.
 */
public abstract class BaseFrameLinearBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final LinearLayout linearLayout;
    public final View dividerView;


    public BaseFrameLinearBinding(Object bindingComponent, View root, int localFieldCount,
                                  FrameLayout frameLayout, LinearLayout linearLayout, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.dividerView = dividerView;
    }
}
