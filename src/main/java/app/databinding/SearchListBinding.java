/*
 * Base binding holding final references to an EditText input, a RecyclerView list and an
 * empty-state TextView, set once by the constructor that a concrete subclass calls.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding extends ViewDataBinding {
  public final EditText etInput;

  public final RecyclerView listView;

  public final TextView emptyText;

  /**
   * Views are stored exactly as passed.
   */
  public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, RecyclerView listView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.listView = listView;
    this.emptyText = emptyText;
  }
}
