/*
 * Concrete binding for the title-and-text dialog layout. mapBindings gathers the root and the
 * iv_icon, tv_dialog_content and tv_dialog_text views into a four-slot array, and the second
 * constructor casts them into TitleTextBinding's arguments. With no binding expressions,
 * dirtyFlags only marks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class TitleTextBindingImpl extends TitleTextBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here decide which base argument each view becomes. Slot 0 is reserved for
    // the root.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_dialog_content, 2);
    sViewsWithIds.put(R.id.tv_dialog_text, 3);
  }

  public long dirtyFlags = -1;

  public final ConstraintLayout rootLayout;

  public TitleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public TitleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // firstText takes slot 3 and tvContentFirst slot 2. Both are TextViews, so swapping them compiles
    // and exchanges the texts.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1] ,(android.widget.TextView) bindings[3] ,(android.widget.TextView) bindings[2] );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1 and schedules a rebind, which only clears the flag again.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields, so changes never mark this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
