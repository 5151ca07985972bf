/*
 * Builds the title and icon binding. mapBindings fills a six-slot array with the ConstraintLayout
 * root at 0 and five id-tagged views at 1 to 5; the base constructor takes the five views and the
 * root is kept here. No variables are bound, so rebinding only sets and clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class TitleIconBindingImpl extends TitleIconBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Maps layout view ids to their slots in the bindings array.
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.iv_icon, 1);
    viewIds.put(R.id.tv_policy_agree, 2);
    viewIds.put(R.id.tv_policy_disagree, 3);
    viewIds.put(R.id.iv_policy_icon, 4);
    viewIds.put(R.id.tv_dialog_text, 5);
  }

  public TitleIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Six slots: the root plus ids at 1 to 5.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIds));
  }

  public TitleIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 2 is tvPolicyAgree, 3 tvPolicyDisagree, 4 icon, 1 icon2 and 5 tvDialogText.
    super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[5]);
    // Kept here because the base constructor has no root argument. The cast fails if the root is
    // not a ConstraintLayout.
    root = (ConstraintLayout) bindings[0];
    root.setTag(null);
    setRootTag(view);
    // Called last so all fields exist before a rebind is requested.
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
