/*
 * Holds final references to the city chooser's views; ActivityChooseCityBindingImpl fills them
 * from the slots it maps for iv_back, iv_search, tab_layout and view_pager.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * City chooser: back and search icons above two tabs and their pager.
 */
public abstract class ActivityChooseCityBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final ImageView searchButton;

  public final SlidingTabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * Views are assigned once here and never replaced, so each field lives as long as the binding.
   */
  public ActivityChooseCityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, ImageView searchButton, SlidingTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
