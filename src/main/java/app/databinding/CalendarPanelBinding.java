/*
 * Binds activity_calendar into ActivityCalendarBinding: mapBindings collects the LinearLayout root
 * and eight ids into nine slots, and the constructor hands slots 1 to 8 to the base in order.
 * There are no variables, so the dirty flag only records whether the empty first bind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralveria.server.ctslink.R;

/**
 * Binding for activity_calendar.
 */
public class CalendarPanelBinding extends ActivityCalendarBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    // Some ids differ from the field names: calendar_view fills calendar, layout_detail fills
    // detail and iv_back fills iconView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.calendar_view, 1);
    sViewsWithIds.put(R.id.layout_detail, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tv_calendar_day, 4);
    sViewsWithIds.put(R.id.tv_content_fitting, 5);
    sViewsWithIds.put(R.id.tv_content_taboo, 6);
    sViewsWithIds.put(R.id.tv_ganzhi, 7);
    sViewsWithIds.put(R.id.tv_title, 8);
  }

  public final android.widget.LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  public CalendarPanelBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: slot 0 for the root and 1 to 8 for the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public CalendarPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4 to 8 are all TextViews, so only position ties tv_ganzhi, slot 7, to tvGanzhi.
    super(bindingComponent, root, 0, (com.haibin.calendarview.CalendarView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets one bit and requests a rebind; executeBindings clears it without touching the views.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
