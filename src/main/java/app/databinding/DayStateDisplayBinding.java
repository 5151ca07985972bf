/*
 * Holds final references to the daily forecast card's list and its two tab labels, set once
 * through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Daily forecast card: list and trend tabs above one list.
 */
public abstract class DayStateDisplayBinding extends ViewDataBinding {
  public final RecyclerView dayRecyclerView;

  public final TextView tvList;

  public final TextView tvTrend;

  /**
   * tvList and tvTrend are both TextViews, so only argument order tells them apart.
   */
  public DayStateDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView dayRecyclerView, TextView tvList, TextView tvTrend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayRecyclerView = dayRecyclerView;
    this.tvList = tvList;
    this.tvTrend = tvTrend;
  }
}
