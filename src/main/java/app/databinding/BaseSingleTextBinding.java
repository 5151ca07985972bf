/*
 * Abstract binding for a dialog layout that exposes textView as its single field.
 * SingleTextBinding passes the view with id tv_dialog_text, from slot 4, as that argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSingleTextBinding extends ViewDataBinding {

    public final TextView textView;


    public BaseSingleTextBinding(Object bindingComponent, View root, int localFieldCount,
                                 ImageView imageView, TextView textView, TextView subtitleView, TextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
