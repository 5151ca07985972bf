/*
 * Concrete binding for the medium-title layout. mapBindings gathers the root plus three views with
 * ids into a four-slot array, and the second constructor casts them into MediumTitleBinding's
 * arguments. No binding expressions exist, so invalidateAll sets the dirty flag and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class MediumTitleBindingImpl extends MediumTitleBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_content_text, 3);
  }

  public long dirtyFlags = -1;

  public final ConstraintLayout rootLayout;

  public MediumTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public MediumTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (tv_content_text) becomes titleText, and slot 2 (tv_title) is cast to
    // MediumBoldTextView for boldTitleText. That view in the layout must be of that class, or the
    // cast throws.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1] ,(android.widget.TextView) bindings[3] ,(com.ralveria.server.ctslink.widget.MediumBoldTextView) bindings[2] );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
