/*
 * Abstract binding for a layout with one image view and one RecyclerView. The constructor passes
 * the first three arguments to ViewDataBinding and stores the two views in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final RecyclerView recyclerView;


    public BaseRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView imageView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }
}
