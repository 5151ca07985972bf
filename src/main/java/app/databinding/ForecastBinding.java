/*
 * Builds the concrete binding for the main forecast layout, which declares no variables or
 * expressions. The two-argument constructor has mapBindings sort the inflated views into a 29-slot
 * array by the ids in sViewsWithIds. The array constructor casts each slot and hands it to the
 * superclass by position, keeping slot 0 as the ConstraintLayout rootLayout. The only state is a
 * dirty flag: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.function.forecast.widget.ForecastLunarCalendarView;
import com.ralveria.server.ctslink.function.forecast.widget.ForecastWeather24HourView;
import com.ralveria.server.ctslink.widget.BaseRecyclerView;
import com.ralveria.server.ctslink.widget.NetworkStateView;

import androidx.databinding.DataBindingComponent;

public class ForecastBinding extends AbstractForecastBinding {
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array; 28 ids take slots 1 to 28, and slot
     * 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.forecastContentContainer, 1);
        sViewsWithIds.put(R.id.forecastIconAir, 2);
        sViewsWithIds.put(R.id.forecastIconSearch, 3);
        sViewsWithIds.put(R.id.lunarCalendar, 4);
        sViewsWithIds.put(R.id.hourlyView, 5);
        sViewsWithIds.put(R.id.forecastRefresh, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.forecastTitleText, 8);
        sViewsWithIds.put(R.id.forecastNestedScroll, 9);
        sViewsWithIds.put(R.id.rootPanel, 10);
        sViewsWithIds.put(R.id.forecastOuterList, 11);
        sViewsWithIds.put(R.id.forecastDateText, 12);
        sViewsWithIds.put(R.id.forecastWeekText, 13);
        sViewsWithIds.put(R.id.lowTemp, 14);
        sViewsWithIds.put(R.id.midTemp, 15);
        sViewsWithIds.put(R.id.bottomMidTemp, 16);
        sViewsWithIds.put(R.id.hightTemp, 17);
        sViewsWithIds.put(R.id.airQuality, 18);
        sViewsWithIds.put(R.id.hourlyList, 19);
        sViewsWithIds.put(R.id.forecast1, 20);
        sViewsWithIds.put(R.id.title1, 21);
        sViewsWithIds.put(R.id.forecastButton3, 22);
        sViewsWithIds.put(R.id.forecast2, 23);
        sViewsWithIds.put(R.id.title2, 24);
        sViewsWithIds.put(R.id.forecastList, 25);
        sViewsWithIds.put(R.id.forecast3, 26);
        sViewsWithIds.put(R.id.title3, 27);
        sViewsWithIds.put(R.id.dailyList, 28);
    }

    public ForecastBinding(DataBindingComponent bindingComponent, View root) {
        // 29 is the array length, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    public ForecastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen by index, and each of slots 1 to 28 is passed exactly once. For
        // example, slot 9, mapped from R.id.forecastNestedScroll, becomes scrollView, and slot 21
        // becomes rvHours, so its view must be a BaseRecyclerView. Reordering the keys or these
        // casts moves views between fields without any compile error.
        super(bindingComponent, root, 0, (RecyclerView) bindings[16], (View) bindings[1], (View) bindings[17], (ClassicsHeader) bindings[8], (NestedScrollView) bindings[9], (RecyclerView) bindings[10], (FrameLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[12], (RecyclerView) bindings[27], (View) bindings[6], (View) bindings[22], (View) bindings[19], (View) bindings[26], (View) bindings[24], (LinearLayout) bindings[20], (ForecastLunarCalendarView) bindings[23], (NetworkStateView) bindings[28], (BaseRecyclerView) bindings[21], (SmartRefreshLayout) bindings[7], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[25], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[13], (ForecastWeather24HourView) bindings[18]);
        // Every bit is set here; invalidateAll() below narrows it to 1.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag on the root that mapBindings read; setRootTag below stores this
        // binding under its own key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, after rootLayout and the root have been set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, so 1 means everything is dirty.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll() until executeBindings() clears the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Writes no view values; the views keep what the layout inflated and what outside code
            // sets on them.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can need a rebind.
        return false;
    }
}
