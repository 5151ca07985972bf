/*
 * Base binding for a drawer screen with a bottom navigation bar. It exposes the drawer, a divider
 * and the BottomNavigationView as public final fields, each set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralveria.server.ctslink.widget.FitSystemWindowFrameLayout;

public abstract class DrawerMainBinding extends ViewDataBinding {

  /**
   * The drawer is the second argument even though the subclass takes it from slot 0, so callers
   * must follow this order, not slot order.
   */
  public DrawerMainBinding(Object component, View view, int localFieldCount, ConstraintLayout root, DrawerLayout drawer, FitSystemWindowFrameLayout fitLayout, FrameLayout frame, View divider, BottomNavigationView llBottomBar) {
    super(component, view, localFieldCount);

    this.drawer = drawer;
    this.divider = divider;
    this.llBottomBar = llBottomBar;
  }

  public final DrawerLayout drawer;
  public final View divider;
  public final BottomNavigationView llBottomBar;
}
