/*
 * Shows city search results as plain text rows, with each SearchResultEntity's content placed in
 * the bound label. Item views are bound in onItemViewHolderCreated so convert can fetch the
 * binding afterwards. Rows with no binding or no label are left as they are.
 */
package com.ralveria.server.ctslink.function.city;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralveria.server.ctslink.R;
import app.databinding.LabelBinding;

import androidx.databinding.DataBindingUtil;

import java.util.Objects;

public final class SearchCityAdapter extends BaseQuickAdapter<SearchCityViewModel.SearchResultEntity, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, SearchCityViewModel.SearchResultEntity item) {
    Objects.requireNonNull(holder, "holder");
    Objects.requireNonNull(item, "item");
    LabelBinding binding = (LabelBinding) DataBindingUtil.getBinding(holder.itemView);
    if (binding != null) {
      TextView textView = binding.titleLabel;
      if (textView != null) {
        textView.setText(item.getContent());
      }
    }
  }

  @Override
  public void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int viewType) {
    Objects.requireNonNull(baseViewHolder, "viewHolder");
    super.onItemViewHolderCreated(baseViewHolder, viewType);
    // Binding here is what lets convert's getBinding return a value; without it no text is set.
    DataBindingUtil.bind(baseViewHolder.itemView);
  }

  public SearchCityAdapter() {
    super(R.layout.adapter_search_city_item, null);
  }
}
