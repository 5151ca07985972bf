/*
 * Abstract base for a loading and no-network overlay. It keeps two groups and two texts that a
 * subclass constructor passes in from its mapped bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Network state overlay: a loading group and a no-network group with its reload button.
 */
public abstract class LottieBaseBinding extends ViewDataBinding {
  public final Group groupLoading;

  public final Group notNetworkGroup;

  public final TextView titleView;

  public final TextView footerView;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then stores the four views
   * in final fields that never change after construction.
   */
  public LottieBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Group groupLoading, Group notNetworkGroup, TextView titleView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLoading = groupLoading;
    this.notNetworkGroup = notNetworkGroup;
    this.titleView = titleView;
    this.footerView = footerView;
  }
}
