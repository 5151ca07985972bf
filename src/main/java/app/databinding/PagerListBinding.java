/*
 * Base binding for a page with an hourly RecyclerViewAtViewPager2 and four weather labels, each
 * stored once in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.widget.RecyclerViewAtViewPager2;

public abstract class PagerListBinding extends ViewDataBinding {

  /**
   * The four TextView arguments share a type, so they must come in this order: air quality,
   * humidity, pressure, temperature.
   */
  public PagerListBinding(Object component, View view, int localFieldCount, RecyclerViewAtViewPager2 hourRecyclerView, TextView tvAirQuality, TextView tvHumidity, TextView tvPressure, TextView tvTemp) {
    super(component, view, localFieldCount);

    this.hourRecyclerView = hourRecyclerView;
    this.tvAirQuality = tvAirQuality;
    this.tvHumidity = tvHumidity;
    this.tvPressure = tvPressure;
    this.tvTemp = tvTemp;
  }

  public final RecyclerViewAtViewPager2 hourRecyclerView;
  public final TextView tvAirQuality;
  public final TextView tvHumidity;
  public final TextView tvPressure;
  public final TextView tvTemp;
}
