/*
 * Builds the drawer screen binding. mapBindings gathers the DrawerLayout root and five id-tagged
 * views into a six-slot array, which the second constructor casts and hands to the base class.
 * With no bound variables, the rebind cycle only moves dirtyFlags between 1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.widget.FitSystemWindowFrameLayout;

public class DrawerMainBindingImpl extends DrawerMainBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Maps layout view ids to their slots in the bindings array.
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.main_content, 1);
    viewIds.put(R.id.card_weather_info, 2);
    viewIds.put(R.id.divider, 3);
    viewIds.put(R.id.ll_bottom_bar, 4);
    viewIds.put(R.id.card_weather_fragment, 5);
  }

  public DrawerMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Six slots: the root at 0 and ids at 1 to 5.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIds));
  }

  public DrawerMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 0 is the DrawerLayout and slot 1 the ConstraintLayout. Slot 2 is fitLayout, 3 divider,
    // 4 llBottomBar and 5 frame.
    super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (DrawerLayout) bindings[0], (FitSystemWindowFrameLayout) bindings[2], (FrameLayout) bindings[5], (View) bindings[3], (BottomNavigationView) bindings[4]);
    // The DrawerLayout is the root view here, so it is the one whose tag is cleared.
    drawer.setTag(null);
    setRootTag(view);
    // Leaves dirtyFlags at 1 with a rebind requested.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change triggers a rebind.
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
      // Only clears the flag, since there are no expressions to evaluate.
      dirtyFlags = 0;
    }
  }

  public long dirtyFlags = -1L;
}
