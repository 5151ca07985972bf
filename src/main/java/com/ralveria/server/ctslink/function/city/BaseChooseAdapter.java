/*
 * Abstract base adapter for choice lists in which each row shows the text from getItemText and a
 * checked state from isItemChecked on one bound label. A tap on a row looks up that row's model
 * and hands it to onItemSelected. An optional shared LiveData flag marks the hosting fragment as
 * selected, and clearAction is a stored callback that invokeClearAction runs. Data binding is
 * attached in onItemViewHolderCreated, so convert can fetch it later.
 */
package com.ralveria.server.ctslink.function.city;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralveria.server.ctslink.R;
import app.databinding.ItemTextBinding;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.Objects;

/**
 * 条目
 */
public abstract class BaseChooseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
  //选择操作回调
  public final Function0<Unit> clearAction;
  /**
   * Null until setSelectedLiveData is called; markSelected then does nothing and isSelected
   * returns false.
   */
  public MutableLiveData<Boolean> selectedLiveData;

  public BaseChooseAdapter(Function0<Unit> clearAction) {
    super(R.layout.adapter_choose_item, null);
    this.clearAction = clearAction;

    // The position is turned into the model here, so subclasses receive the item itself, never the
    // index.
    setOnItemClickListener((adapter, view, position) -> {
      Objects.requireNonNull(adapter, "<anonymous parameter 0>");
      Objects.requireNonNull(view, "<anonymous parameter 1>");
      T model = BaseChooseAdapter.this.getItem(position);
      BaseChooseAdapter.this.onItemSelected(model);
    });
  }

  public final void setSelectedLiveData(MutableLiveData<Boolean> liveData) {
    Objects.requireNonNull(liveData, "liveData");
    this.selectedLiveData = liveData;
  }

  public abstract String getItemText(T model);

  public abstract boolean isItemChecked(T model);

  public abstract void onItemSelected(T model);

  /**
   * 改变当前fragment的是否被选择状态
   */
  public void markSelected() {
    MutableLiveData<Boolean> selected = this.selectedLiveData;
    if (selected != null) {
      selected.setValue(Boolean.TRUE);
    }
  }

  public void invokeClearAction() {
    Function0<Unit> action = this.clearAction;
    if (action != null) {
      action.invoke();
    }
  }

  public boolean isSelected() {
    MutableLiveData<Boolean> selected = this.selectedLiveData;
    // Objects.equals makes a missing LiveData, a null value and FALSE all count as not selected;
    // only TRUE gives true.
    return Objects.equals(selected != null ? selected.getValue() : null, Boolean.TRUE);
  }

  @Override
  public void convert(BaseViewHolder holder, T model) {
    Objects.requireNonNull(holder, "holder");
    // The binding exists only if onItemViewHolderCreated bound this view; without it the row is
    // left untouched.
    ItemTextBinding binding = (ItemTextBinding) DataBindingUtil.getBinding(holder.itemView);
    if (binding != null) {
      TextView tvContent = binding.titleLabel;
      Objects.requireNonNull(tvContent, "it.tvContent");
      tvContent.setText(getItemText(model));
      TextView tvContent1 = binding.titleLabel;
      Objects.requireNonNull(tvContent1, "it.tvContent");
      // The selected state lets the label's state-dependent styling mark checked rows.
      tvContent1.setSelected(isItemChecked(model));
    }

  }

  @Override
  public void onItemViewHolderCreated(BaseViewHolder viewHolder, int i) {
    Objects.requireNonNull(viewHolder, "viewHolder");
    super.onItemViewHolderCreated(viewHolder, i);
    // Must run before convert, otherwise DataBindingUtil.getBinding there returns null and every
    // row stays blank.
    DataBindingUtil.bind(viewHolder.itemView);
  }
}
