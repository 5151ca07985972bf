/*
 * Keeps the feedback form and its view model in step. setViewModel or invalidateAll set dirty bits
 * and request a rebind; executeBindings then copies both fields into the views, wires the submit
 * click and rebinds the toolbar. In the other direction each EditText carries a FieldWriter that
 * pushes typed text into the matching view-model field. The toolbar binding is contained in this
 * one, so pending work, invalidation and the lifecycle owner all pass through to it.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.feedback.FeedbackViewModel;

import com.ralveria.server.ctslink.R;

/**
 * Binding for activity_feed_back. etContent and etContact are bound two-way to
 * viewModel.contentField and viewModel.contactField; btnSubmit calls viewModel.onSubmit. Bits: 0x1
 * means a view model was set, 0x2 a full bind.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Slot 0, the root, includes view_setting_toolbar_layout, whose binding goes into slot 1.
    sIncludes.setIncludes(0, new String[] {"view_setting_toolbar_layout"}, new int[] {1}, new int[] {R.layout.view_setting_toolbar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_content, 2);
    sViewsWithIds.put(R.id.et_contact, 3);
    sViewsWithIds.put(R.id.btn_submit, 4);
  }

  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 holds the toolbar's binding rather than a view, hence the cast to
    // SettingsToolbarBinding.
    super(bindingComponent, root, 1, (SettingsToolbarBinding) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (Button) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Makes the toolbar a child of this binding so its rebinds run through this one.
    setContainedBinding(this.toolbar);
    // The inverse half of the two-way bindings: typed text goes back into the view model.
    etContent.addTextChangedListener(new FieldWriter(true));
    etContact.addTextChangedListener(new FieldWriter(false));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(FeedbackViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(0);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also pending while the toolbar has unbound work, even when this binding's own flags are
    // clear.
    return toolbar.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces a pending 0x1; both bits pass the 0x3 mask in executeBindings, so the outcome is
      // the same.
      mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are read and cleared under the lock, so a setViewModel during the pass sets new bits
      // and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final FeedbackViewModel viewModel = this.viewModel;
    // The initial -1 masked with 0x3 gives 3, so the first pass runs; with no view model set
    // nothing is written and the views keep their current text.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      setTextIfChanged(etContent, viewModel.getContentField().get());
      setTextIfChanged(etContact, viewModel.getContactField().get());
      // The click listener is rebound on every pass to the view model current at that time.
      btnSubmit.setOnClickListener(viewModel::onSubmit);
    }
    executeBindingsOn(toolbar);
  }

  /**
   * Writing only differing text keeps the cursor in place and stops FieldWriter from writing the
   * same value back; a null field against an empty box still differs, so setText(null) runs and
   * leaves it empty.
   */
  private static void setTextIfChanged(EditText editText, String text) {
    if (!TextUtils.equals(editText.getText(), text)) {
      editText.setText(text);
    }
  }

  private final class FieldWriter implements TextWatcher {
    private final boolean content;

    FieldWriter(boolean content) {
      this.content = content;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Reads the view model on each change, so a later setViewModel redirects writes without
      // adding listeners.
      FeedbackViewModel viewModel = ActivityFeedbackBindingImpl.this.viewModel;
      if (viewModel != null) {
        ObservableField<String> field = content ? viewModel.getContentField() : viewModel.getContactField();
        field.set(s.toString());
      }
    }
  }
}
