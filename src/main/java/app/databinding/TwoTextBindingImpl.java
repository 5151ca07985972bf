/*
 * Builds the two-label binding. mapBindings returns a four-slot array with the ConstraintLayout
 * root at 0 and three id-tagged views at 1 to 3; the views go to the base constructor and the root
 * is kept here. With no bound variables, rebinding only sets and clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class TwoTextBindingImpl extends TwoTextBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Maps layout view ids to their slots in the bindings array.
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.iv_icon, 1);
    viewIds.put(R.id.tv_dialog_content, 2);
    viewIds.put(R.id.tv_dialog_text, 3);
  }

  public TwoTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Four slots: the root at 0 plus ids at 1 to 3.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIds));
  }

  public TwoTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 1 is the icon. Slot 3, tv_dialog_text, is passed before slot 2, tv_dialog_content, so
    // label1 gets the text view and label2 the content view.
    super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
    root = (ConstraintLayout) bindings[0];
    root.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  public final ConstraintLayout root;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  public long dirtyFlags = -1L;
}
