/*
 * Builds the bottom bar binding from an inflated view. mapBindings fills a seven-slot array from
 * the id table; slots 1 to 6 feed the base constructor and slot 0 becomes the root field. No
 * variables are bound, so the rebind cycle only sets and clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.widget.BottomBtnView;

public class BottomBarBindingImpl extends BottomBarBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Maps layout view ids to their slots in the bindings array.
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.iv_guide_bottom, 1);
    viewIds.put(R.id.tv_guide_title, 2);
    viewIds.put(R.id.iv_guide_top, 3);
    viewIds.put(R.id.tv_content_text, 4);
    viewIds.put(R.id.btn_guide_agree, 5);
    viewIds.put(R.id.tv_guide_disagree, 6);
  }

  public BottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Seven slots: the root at 0 plus the six ids at 1 to 6.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIds));
  }

  public BottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 6 is tvGuideDisagree, 5 action, 3 icon1, 1 icon2, 2 tvGuideTitle and 4 tvContent. Slot order differs from
    // argument order, so edit both together.
    super(bindingComponent, view, 0, (TextView) bindings[6], (BottomBtnView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
    // The cast fails if the layout's root stops being a ConstraintLayout.
    root = (ConstraintLayout) bindings[0];
    root.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  /**
   * Held here because the base constructor takes no root argument.
   */
  public final ConstraintLayout root;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the requested rebind runs executeBindings.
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
    // Asks for a later executeBindings rather than running it now.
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
