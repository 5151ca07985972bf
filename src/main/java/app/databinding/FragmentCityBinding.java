/*
 * Base binding for the city screen. It holds final references to three frames, a close icon, a
 * BaseRecyclerView, a search frame and five TextViews, plus a mutable AddWeatherViewModel slot.
 * The constructor only stores the views it is given. Binding the model is left to the setViewModel
 * that a concrete subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.function.city.AddWeatherViewModel;
import com.ralveria.server.ctslink.widget.BaseRecyclerView;

public abstract class FragmentCityBinding extends ViewDataBinding {
  public final FrameLayout topFrame;

  public final FrameLayout middleFrame;

  public final FrameLayout bottomFrame;

  public final ImageView closeIcon;

  public final BaseRecyclerView recyclerView;

  public final FrameLayout searchFrame;

  public final TextView tvAddBottom;

  public final TextView tvConfirm;

  public final TextView tvEdit;

  public final TextView emptyText;

  public final TextView tvLocation;

  /**
   * This field is neither final nor set by the constructor, so it stays null until something
   * assigns it.
   */
  public AddWeatherViewModel viewModel;

  public FragmentCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout topFrame, FrameLayout middleFrame, FrameLayout bottomFrame,
      ImageView closeIcon, BaseRecyclerView recyclerView, FrameLayout searchFrame,
      TextView tvAddBottom, TextView tvConfirm, TextView tvEdit, TextView emptyText,
      TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topFrame = topFrame;
    this.middleFrame = middleFrame;
    this.bottomFrame = bottomFrame;
    this.closeIcon = closeIcon;
    this.recyclerView = recyclerView;
    this.searchFrame = searchFrame;
    this.tvAddBottom = tvAddBottom;
    this.tvConfirm = tvConfirm;
    this.tvEdit = tvEdit;
    this.emptyText = emptyText;
    this.tvLocation = tvLocation;
  }

  /**
   * Abstract, so each concrete subclass decides how a passed model is kept and applied.
   */
  public abstract void setViewModel(AddWeatherViewModel viewModel);
}
