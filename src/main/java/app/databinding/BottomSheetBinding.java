/*
 * Holds final references to the permission guide sheet's views; DialogPermissionGuideBinding fills
 * them from tv_title, recycler_view and tv_bottom_button.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Permission guide sheet: a title, the permission list and the bottom button.
 */
public abstract class BottomSheetBinding extends ViewDataBinding {
  public final TextView tvTitle;

  public final RecyclerView recyclerView;

  public final TextView bottomButton;

  /**
   * tvTitle and bottomButton are both TextViews, so swapping them compiles and binds the wrong
   * view.
   */
  public BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, RecyclerView recyclerView, TextView bottomButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
    this.bottomButton = bottomButton;
  }
}
