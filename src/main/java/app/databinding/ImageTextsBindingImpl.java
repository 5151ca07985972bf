/*
 * Builds the hourly cell binding. mapBindings fills a five-slot array with the ConstraintLayout
 * root at 0 and four id-tagged views at 1 to 4; the base constructor takes the four views and the
 * root is stored here. No variables are bound, so the rebind cycle only sets and clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

public class ImageTextsBindingImpl extends ImageTextsBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Maps layout view ids to their slots in the bindings array.
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.tv_hour_title, 1);
    viewIds.put(R.id.iv_weather, 2);
    viewIds.put(R.id.tv_temp, 3);
    viewIds.put(R.id.tv_wind_state, 4);
  }

  public ImageTextsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Five slots: the root plus ids at 1 to 4.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIds));
  }

  public ImageTextsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 2 is the icon, and slots 1, 3 and 4 are tvHourTitle, tvTemperature and tvWindState.
    // Keep this mapping in step with the viewIds table.
    super(bindingComponent, view, 0, (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
    root = (ConstraintLayout) bindings[0];
    root.setTag(null);
    // Ties this binding to the root view so it can be found from that view.
    setRootTag(view);
    invalidateAll();
  }

  public final ConstraintLayout root;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock that invalidateAll and executeBindings write under.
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

  /**
   * Starts at -1 and is set to 1 by the constructor before any rebind.
   */
  public long dirtyFlags = -1L;
}
