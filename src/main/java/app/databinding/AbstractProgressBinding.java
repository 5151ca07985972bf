/*
 * Abstract base for a progress layout binding; its constructor forwards only the root and field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractProgressBinding extends ViewDataBinding {
    public AbstractProgressBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progress) {
        super(bindingComponent, root, localFieldCount);
    }
}
