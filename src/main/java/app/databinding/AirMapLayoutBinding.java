/*
 * Gives typed access to six views of a map screen: two LinearLayouts, an icon, a title, an
 * AirMapView and a station list. A subclass resolves the views and passes them in, and each one
 * lands in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.function.air.widget.AirMapView;
import com.ralveria.server.ctslink.widget.BaseRecyclerView;

public abstract class AirMapLayoutBinding extends ViewDataBinding {

  /**
   * Arguments follow this order, not slot order, so container and llBottom, both LinearLayouts,
   * can be swapped without a compile error.
   */
  public AirMapLayoutBinding(Object component, View view, int localFieldCount, LinearLayout container, ImageView icon, LinearLayout llBottom, AirMapView map, BaseRecyclerView station, TextView title) {
    super(component, view, localFieldCount);

    this.container = container;
    this.icon = icon;
    this.llBottom = llBottom;
    this.map = map;
    this.station = station;
    this.title = title;
  }

  public final LinearLayout container;
  public final ImageView icon;
  public final LinearLayout llBottom;
  public final AirMapView map;
  public final BaseRecyclerView station;
  public final TextView title;
}
