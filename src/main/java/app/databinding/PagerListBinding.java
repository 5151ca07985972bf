package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.widget.RecyclerViewAtViewPager2;

public abstract class PagerListBinding extends ViewDataBinding {

  /**
   * Argument order fixes field order: the pager, then labels one to four. All labels share one
   * type, so a swapped argument still compiles.
   */
  public PagerListBinding(Object component, View view, int localFieldCount, RecyclerViewAtViewPager2 hourRecyclerView, TextView label1, TextView label2, TextView label3, TextView label4) {
    super(component, view, localFieldCount);

    this.hourRecyclerView = hourRecyclerView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  public final RecyclerViewAtViewPager2 hourRecyclerView;
  public final TextView label1;
  public final TextView label2;
  public final TextView label3;
  public final TextView label4;
}
