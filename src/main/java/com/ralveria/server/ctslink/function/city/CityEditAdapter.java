/*
 * Binds weather nodes in an editable city list. A located node (type 1) shows a location icon on a
 * tinted background, and the default node shows a reminder label. The set-as-default button is
 * enabled only for nodes that are not the default. The shown name comes from the items list,
 * matched to the adapter data by position and remembered per node in itemCache. Taps on the delete
 * and set-default child views go to the Callback with the position and node; delete also passes
 * this adapter so the receiver can change it.
 */
package com.ralveria.server.ctslink.function.city;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.databinding.BaseImageTextBinding;
import app.scenic.model.ChooseItem;
import app.util.keyboard.ViewUtils;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.util.WeatherUtil;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class CityEditAdapter extends BaseQuickAdapter<WeatherUtil.WeatherNode, BaseViewHolder> {

  public final Callback callback;
  //choose约等于node
  public final HashMap<WeatherUtil.WeatherNode, ChooseItem> itemCache;
  /**
   * Expected to line up index-for-index with getData(). setItems swaps the list without touching
   * itemCache.
   */
  public List<ChooseItem> items;

  /**
   * 删除和设置
   */
  public interface Callback {
    void onDeleteClick(int itemPos, WeatherUtil.WeatherNode weatherNode, CityEditAdapter cityEditAdapter);

    void onSettingClick(int itemPos, WeatherUtil.WeatherNode weatherNode);
  }

  public final void setItems(List<ChooseItem> list) {
    Objects.requireNonNull(list, "list");
    items = list;
  }

  @Override
  public void convert(BaseViewHolder holder, WeatherUtil.WeatherNode item) {
    Objects.requireNonNull(holder, "holder");
    Objects.requireNonNull(item, "item");
    int type = item.getType();
    int defFlag = 0;
    // Type 1 marks the located city; every other type is treated as user-added.
    boolean isLocated = type == 1;
    boolean def = item.isDefault();
    BaseImageTextBinding binding = (BaseImageTextBinding) DataBindingUtil.getBinding(holder.itemView);
    if (binding != null) {
      Objects.requireNonNull(binding, "DataBindingUtil.getBindi\u2026older.itemView) ?: return");
      if (isLocated) { //定位的城市
        ImageView ivLocation = binding.ivLocation;
        Objects.requireNonNull(ivLocation, "binding.ivLocation");
        ViewUtils.show(ivLocation);
        binding.getRoot().setBackgroundColor(Color.parseColor("#FFF4FBFF"));
      } else { //自己添加的
        ImageView ivLocation = binding.ivLocation;
        Objects.requireNonNull(ivLocation, "binding.ivLocation");
        ViewUtils.hide(ivLocation);
        binding.getRoot().setBackgroundResource(R.color.city_item_background);
      }
      if (def) {
        TextView tvRemind = binding.tvRemind;
        Objects.requireNonNull(tvRemind, "binding.tvRemind");
        ViewUtils.show(tvRemind);
      } else {
        TextView tvRemind = binding.tvRemind;
        Objects.requireNonNull(tvRemind, "binding.tvRemind");
        ViewUtils.hide(tvRemind);
      }
      TextView tvSettingToDef = binding.tvSettingToDef;
      Objects.requireNonNull(tvSettingToDef, "binding.tvSettingToDef");
      if (def) {
        defFlag = 1;
      }
      // A default node gives isDef 1 and setEnabled(false); a non-default node gives 0, which
      // enables the button.
      int isDef = defFlag;
      tvSettingToDef.setEnabled(isDef == 0);

      ChooseItem chooseItem = findLocation(item);
      // With no matching item, tvName is not written here and keeps whatever text the view already
      // had.
      if (chooseItem != null) {
        TextView tvName = binding.tvName;
        Objects.requireNonNull(tvName, "binding.tvName");
        tvName.setText(chooseItem.getLocation().getName());
      }
    }
  }

  /**
   * A cache hit returns at once. Otherwise the node's first equal position in the adapter data
   * picks the entry at the same index in items. A node not in the data returns null. An index past
   * the end of items throws, which is caught and returns null without caching. For example, a node
   * at position 2 with only two items gives null, and the next call tries again.
   */
  public final ChooseItem findLocation(WeatherUtil.WeatherNode weatherNode) {
    if (this.itemCache.containsKey(weatherNode)) {
      return this.itemCache.get(weatherNode);
    }
    int index = getData().indexOf(weatherNode);
    if (index <= -1) {
      return null;
    }
    try {
      ChooseItem location = this.items.get(index);
      this.itemCache.put(weatherNode, location);
      return location;
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  public void onItemViewHolderCreated(BaseViewHolder viewHolder, int i) {
    Objects.requireNonNull(viewHolder, "viewHolder");
    super.onItemViewHolderCreated(viewHolder, i);
    DataBindingUtil.bind(viewHolder.itemView);
  }

  public CityEditAdapter(Callback callback) {
    super(R.layout.adapter_add_city_edit_item, null);
    Objects.requireNonNull(callback, "callback");
    this.callback = callback;

    // Only ids registered here reach the child click listener below.
    addChildClickViewIds(R.id.item_delete_to_top, R.id.item_setting_to_default);

    itemCache = new HashMap<>();
    items = new ArrayList<>();
    setOnItemChildClickListener((adapter, view, position) -> {
      Objects.requireNonNull(adapter, "<anonymous parameter 0>");
      Objects.requireNonNull(view, "view");
      WeatherUtil.WeatherNode itemNode = getItem(position);
      int viewId = view.getId(); //选中的id
      // Taps on any other child view are ignored.
      if (viewId != R.id.item_delete_to_top) {
        if (viewId == R.id.item_setting_to_default) {
          CityEditAdapter.this.callback.onSettingClick(position, itemNode);
        }
      } else {
        CityEditAdapter.this.callback.onDeleteClick(position, itemNode, CityEditAdapter.this);
      }
    });
  }
}
