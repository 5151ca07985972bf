package com.ralveria.server.ctslink.function.city;

import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.databinding.ItemTextBinding;

import g.k.f_2;
import g.o.t_2;

import k.q_2;
import k.x.b.a;
import k.x.c.r_2;

/**
 * 条目
 */
public abstract class BaseChooseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
  //选择操作回调
  public final a<q_2> clearAction;
  /**
   * Null until setSelectedLiveData is called. Until then markSelected does nothing and isSelected
   * returns false.
   */
  public t_2<Boolean> selectedLiveData;

  public BaseChooseAdapter(a<q_2> clearAction) {
    super(2131492918, null);
    this.clearAction = clearAction;

    // Clicks are turned into the model at that position, so subclasses get the item and not an
    // index.
    setOnItemClickListener((adapter, view, position) -> {
      r_2.e(adapter, "<anonymous parameter 0>");
      r_2.e(view, "<anonymous parameter 1>");
      T model = BaseChooseAdapter.this.getItem(position);
      BaseChooseAdapter.this.onItemSelected(model);
    });
  }

  public final void setSelectedLiveData(t_2<Boolean> liveData) {
    r_2.e(liveData, "liveData");
    this.selectedLiveData = liveData;
  }

  public abstract String getItemText(T model);

  public abstract boolean isItemChecked(T model);

  public abstract void onItemSelected(T model);

  /**
   * 改变当前fragment的是否被选择状态
   */
  public void markSelected() {
    // Posts TRUE into the holder when one is set, and is a no-op before setSelectedLiveData.
    t_2<Boolean> selected = this.selectedLiveData;
    if (selected != null) {
      selected.l(Boolean.TRUE);
    }
  }

  /**
   * clearAction may be null (CityChooseAdapter passes null), and then this does nothing. Any
   * result of the action is ignored.
   */
  public void invokeClearAction() {
    a<q_2> action = this.clearAction;
    if (action != null) {
      q_2 result = action.invoke();
    }
  }

  public boolean isSelected() {
    LiveData selected = this.selectedLiveData;
    // True only when a holder is set and its value equals TRUE. A missing holder or a null value
    // gives false.
    return r_2.a(selected != null ? (Boolean) selected.e() : null, Boolean.TRUE);
  }

  @Override
  public void convert(BaseViewHolder holder, T model) {
    r_2.e(holder, "holder");
    ItemTextBinding binding = (ItemTextBinding) f_2.f(holder.itemView);
    if (binding != null) {
      TextView tvContent = binding.tvContent;
      r_2.d(tvContent, "it.tvContent");
      tvContent.setText(getItemText(model));
      // The selected state is set on every bind, so a recycled row never keeps the checked look of
      // an earlier item.
      TextView tvContent1 = binding.tvContent;
      r_2.d(tvContent1, "it.tvContent");
      tvContent1.setSelected(isItemChecked(model));
    }

  }

  @Override
  public void onItemViewHolderCreated(BaseViewHolder viewHolder, int i) {
    r_2.e(viewHolder, "viewHolder");
    super.onItemViewHolderCreated(viewHolder, i);
    f_2.a(viewHolder.itemView);
  }
}
