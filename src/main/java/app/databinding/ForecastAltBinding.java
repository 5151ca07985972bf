/*
 * Builds the concrete binding for the alternate forecast layout, which has no variables or
 * expressions. The two-argument constructor walks the inflated tree with mapBindings into a
 * 23-slot array, placing each view whose id is in sViewsWithIds. The array constructor casts slots
 * to the superclass's parameter types and passes them by position, keeping slot 0 as rootLayout.
 * Binding then reduces to one dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.function.forecast.widget.ForecastLunarCalendarView;
import com.ralveria.server.ctslink.function.forecast.widget.ForecastWeather24HourView;
import com.ralveria.server.ctslink.widget.NetworkStateView;

import androidx.databinding.DataBindingComponent;

public class ForecastAltBinding extends AbstractForecastAltBinding {
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        // Each key maps to one slot. Slots 1 to 22 each appear once, and slot 0 is the root. A
        // repeated key would replace its earlier slot.
        sViewsWithIds.put(R.id.forecastContentContainer, 1);
        sViewsWithIds.put(R.id.lunarCalendar, 2);
        sViewsWithIds.put(R.id.hourlyView, 3);
        sViewsWithIds.put(R.id.forecastRefresh, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.forecastTitleText, 6);
        sViewsWithIds.put(R.id.forecast_scroll_view, 7);
        sViewsWithIds.put(R.id.rootPanel, 8);
        sViewsWithIds.put(R.id.forecastOuterList, 9);
        sViewsWithIds.put(R.id.tv_wind_state, 10);
        sViewsWithIds.put(R.id.bottomMidTemp, 11);
        sViewsWithIds.put(R.id.hightTemp, 12);
        sViewsWithIds.put(R.id.location_bar, 13);
        sViewsWithIds.put(R.id.tv_forecast_title, 14);
        sViewsWithIds.put(R.id.tv_aqi_level, 15);
        sViewsWithIds.put(R.id.tv_forecast_weather, 16);
        sViewsWithIds.put(R.id.hourlyList, 17);
        sViewsWithIds.put(R.id.airQuality, 18);
        sViewsWithIds.put(R.id.group_weather_24_hours, 19);
        sViewsWithIds.put(R.id.title2, 20);
        sViewsWithIds.put(R.id.forecast2, 21);
        sViewsWithIds.put(R.id.dailyList, 22);
    }

    public ForecastAltBinding(DataBindingComponent bindingComponent, View root) {
        // 23 covers slot 0 for the root plus slots 1 to 22 from sViewsWithIds, so adding a view
        // means raising this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public ForecastAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each parameter takes a slot by index, not by id name, and slots 1 to 22 are each used
        // once. For example, slot 13, mapped from R.id.location_bar, becomes locationBar, and slot
        // 7 becomes scrollView. Moving a key to another slot changes which view lands in which
        // field, and a view that doesn't fit its cast throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0, (RecyclerView) bindings[11], (View) bindings[1], (View) bindings[12], (ClassicsHeader) bindings[6], (NestedScrollView) bindings[7], (RecyclerView) bindings[8], (Group) bindings[19], (View) bindings[4], (View) bindings[17], (View) bindings[20], (LinearLayout) bindings[13], (ForecastLunarCalendarView) bindings[21], (NetworkStateView) bindings[22], (SmartRefreshLayout) bindings[5], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[16], (TextView) bindings[10], (ForecastWeather24HourView) bindings[18]);
        // Every bit is set here; invalidateAll() narrows it to 1.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag that mapBindings used to find the root; setRootTag then links this
        // binding to the root under a separate key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; executeBindings() clears it back to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also true right after construction, since the constructor ends with invalidateAll.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is never a change to react to; false asks for no
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag without writing to any view; the views keep what the layout inflated.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
