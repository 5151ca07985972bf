/*
 * Read-only preview of weather nodes with the same location and default marking as the edit list.
 * A node with a weather code shows its temperature range and a weather icon. A node without one
 * shows an empty temperature and a hidden icon. WeatherIndex picks the icon from the code,
 * sunrise, sunset and the current clock time. The name is looked up through findLocation, by
 * position, and cached per node.
 */
package com.ralveria.server.ctslink.function.city;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.databinding.BaseImageTextsBinding;
import app.scenic.model.ChooseItem;
import app.util.WeatherIndex;
import app.util.keyboard.ViewUtils;
import com.ralveria.server.ctslink.util.WeatherUtil;
import com.ralveria.server.ctslink.R;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class CityPreviewAdapter extends BaseQuickAdapter<WeatherUtil.WeatherNode, BaseViewHolder> {

  /**
   * Same rules as the edit list: keyed by node equality, and nothing in this class removes
   * entries.
   */
  public final HashMap<WeatherUtil.WeatherNode, ChooseItem> itemCache= new HashMap<>();
  /**
   * Must line up by index with getData(); setItems replaces it without clearing itemCache.
   */
  public List<ChooseItem> items;

  public final void setItems(List<ChooseItem> list) {
    Objects.requireNonNull(list, "list");
    this.items = list;
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void convert(BaseViewHolder holder, WeatherUtil.WeatherNode item) {
    Objects.requireNonNull(holder, "holder");
    Objects.requireNonNull(item, "item");
    int type = item.getType();
    boolean isLocated = type == 1;
    boolean def = item.isDefault();
    BaseImageTextsBinding binding = (BaseImageTextsBinding) DataBindingUtil.getBinding(holder.itemView);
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
      //天气图片
      if (item.getCode() == null) {
        TextView tvTemperature = binding.tvTemperature;
        Objects.requireNonNull(tvTemperature, "binding.tvTemperature");
        tvTemperature.setText("");
        ImageView ivIcon = binding.ivIcon;
        Objects.requireNonNull(ivIcon, "binding.ivIcon");
        ViewUtils.hide(ivIcon);
      }

      else {
        TextView tvTemperature = binding.tvTemperature;
        Objects.requireNonNull(tvTemperature, "binding.tvTemperature");
        // For example, a low of 12 and a high of 20 give "12-20°".
        tvTemperature.setText(item.getLow() + "-" + item.getHigh() + "°");
        ImageView ivIcon = binding.ivIcon;
        Objects.requireNonNull(ivIcon, "binding.ivIcon");
        ViewUtils.show(ivIcon);

        Calendar now = Calendar.getInstance();
        Objects.requireNonNull(now, "this");
        now.setTime(new Date());

        String code = item.getCode();
        Objects.requireNonNull(code);
        WeatherIndex.WeatherRes weatherRes = WeatherIndex.instance.getWeatherRes(
            code, item.getSunrise(), item.getSunset(), now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE));
        ivIcon.setImageResource(weatherRes.getIconResId());
      }

      ChooseItem chooseItem = findLocation(item);
      if (chooseItem != null) {
        TextView tvName = binding.tvName;
        Objects.requireNonNull(tvName, "binding.tvName");
        tvName.setText(chooseItem.getLocation().getName());
      }
    }
  }

  public final ChooseItem findLocation(WeatherUtil.WeatherNode weatherNode) {
    // Runs on every call, before the cache check, so each bound row logs its node as JSON.
    Timber.d(new Gson().toJson(weatherNode));
    if (this.itemCache.containsKey(weatherNode)) {
      return this.itemCache.get(weatherNode);
    }
    // Lookup by equals returns the first equal node. A missing node gives -1 and null; an index
    // past the end of items throws, is caught, and returns null without caching.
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

  public CityPreviewAdapter() {
    super(R.layout.adapter_add_city_preview_item, null);
    this.items = new ArrayList<>();
  }
}
