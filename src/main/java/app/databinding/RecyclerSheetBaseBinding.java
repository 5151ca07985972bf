/*
 * Abstract base that keeps a single RecyclerView. A subclass constructor passes it in, and it is
 * stored once in a final field after ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Air page card holding the 24-hour list.
 */
public abstract class RecyclerSheetBaseBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public RecyclerSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
