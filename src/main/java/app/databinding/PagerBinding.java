/*
 * Base binding for a layout with one RecyclerViewAtViewPager2, stored as leftIndexRecycler in a
 * public final field set by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.widget.RecyclerViewAtViewPager2;

public abstract class PagerBinding extends ViewDataBinding {

  public PagerBinding(Object component, View view, int localFieldCount, RecyclerViewAtViewPager2 leftIndexRecycler) {
    super(component, view, localFieldCount);
    this.leftIndexRecycler = leftIndexRecycler;
  }

  public final RecyclerViewAtViewPager2 leftIndexRecycler;
}
