package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WeatherLineBindingImpl extends WeatherLineBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Nine IDs fill slots 1 to 9 and the root ConstraintLayout is slot 0, giving the array size 10
    // used below.
    sViewsWithIds.put(2131296988, 1);
    sViewsWithIds.put(2131296940, 2);
    sViewsWithIds.put(2131296571, 3);
    sViewsWithIds.put(2131297000, 4);
    sViewsWithIds.put(2131297032, 5);
    sViewsWithIds.put(2131296967, 6);
    sViewsWithIds.put(2131296562, 7);
    sViewsWithIds.put(2131297006, 8);
    sViewsWithIds.put(2131296999, 9);
  }

  public long dirtyFlags = -1;

  public final ConstraintLayout rootLayout;

  public WeatherLineBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public WeatherLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow WeatherLineBinding's parameter order, so slots are out of sequence:
    // leftIcon is 7, rightIcon 3, valueText 1. A wrong TextView slot still casts and silently
    // swaps texts.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[7] ,(android.widget.ImageView) bindings[3] ,(android.widget.TextView) bindings[2] ,(android.widget.TextView) bindings[6] ,(android.widget.TextView) bindings[1] ,(android.widget.TextView) bindings[9] ,(android.widget.TextView) bindings[4] ,(android.widget.TextView) bindings[8] ,(com.ralveria.server.ctslink.function.home.widget.WeatherLineView) bindings[5] );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last so the first rebind runs only after every view field is assigned.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
