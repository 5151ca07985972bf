/*
 * Base binding for a LinearLayout holding one RecyclerView. Both views are stored in public final
 * fields set by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

  public RecyclerBinding(Object component, View view, int localFieldCount, LinearLayout container, RecyclerView list) {
    super(component, view, localFieldCount);

    this.container = container;
    this.list = list;
  }

  public final LinearLayout container;
  public final RecyclerView list;
}
