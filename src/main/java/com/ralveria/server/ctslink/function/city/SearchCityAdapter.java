package com.ralveria.server.ctslink.function.city;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.databinding.LabelBinding;

import g.k.f_2;

import k.x.c.r_2;

/**
 * One text row per search result, showing its content. No click handling is set in this class.
 */
public final class SearchCityAdapter extends BaseQuickAdapter<SearchCityViewModel.SearchResult, BaseViewHolder> {

  @Override //BaseQuickAdapter
  public void convert(BaseViewHolder holder, SearchCityViewModel.SearchResult item) {
    r_2.e(holder, "holder");
    r_2.e(item, "item");
    LabelBinding binding = (LabelBinding) f_2.f(holder.itemView);
    // If the binding or its text view is missing, the row is left unchanged and binding does not
    // fail.
    if (binding != null) {
      TextView textView = binding.textView;
      if (textView != null) {
        textView.setText(item.getContent());
      }
    }
  }

  @Override //BaseQuickAdapter
  public void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int viewType) {
    r_2.e(baseViewHolder, "viewHolder");
    super.onItemViewHolderCreated(baseViewHolder, viewType);
    f_2.a(baseViewHolder.itemView);
  }

  public SearchCityAdapter() {
    super(2131492920, null);
  }
}
