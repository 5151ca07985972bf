/*
 * Shows a fixed table of six AQI bands in a RecyclerView, one row per band with an icon, a
 * range-and-level title and advice text. The constructor builds the list once, getItemCount
 * reports its size, and onBindViewHolder copies each AirDescribeEntity into the data-bound row
 * that onCreateViewHolder inflates.
 */
package app.air.describe;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralveria.server.ctslink.R;

import app.databinding.MediumTitleBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntRange;

public final class AirDescribeAdapter extends RecyclerView.Adapter<AirDescribeAdapter.DescribeViewHolder> {
   /**
    * Built in the constructor and never reassigned; the entry order is the row order, from the
    * lowest band to the highest.
    */
   public final List<AirDescribeEntity> entities;

   public AirDescribeAdapter() {
      List<AirDescribeEntity> list = new ArrayList<>();
      // The bands are contiguous and do not overlap across 0-500, and each range includes both
      // ends, for example 51..100 is shown as 51-100 by getRangeLabel.
      list.add(new AirDescribeEntity(new IntRange(0, 50), "优", "空气质量令人满意，基本无空气污染，各类人群可正常活动", R.drawable.ic_aqi_band_1));
      list.add(new AirDescribeEntity(new IntRange(51, 100), "良", "敏感人群应避免户外活动，以免出现呼吸道症状", R.drawable.ic_aqi_band_2));
      list.add(new AirDescribeEntity(new IntRange(101, 150), "轻度污染", "对敏感人群不健康，且有轻度加剧，一般人群出现刺激症状", R.drawable.ic_aqi_band_3));
      list.add(new AirDescribeEntity(new IntRange(151, 200), "中度污染", "不健康，进一步加剧敏感人群症状，可能对一般人群心脏，呼吸系统有影响", R.drawable.ic_aqi_band_4));
      list.add(new AirDescribeEntity(new IntRange(201, 300), "重度污染", "非常不健康，一般人群会受到显著影响。敏感人群运动耐受度严重降低，所有人应该留在室内并减少户外活动", R.drawable.ic_aqi_band_5));
      list.add(new AirDescribeEntity(new IntRange(301, 500), "严重污染", "健康人群运动耐受力降低，有明显强烈症状，建议儿童、老年人和病人应当留在室内，一般人群应避免户外活动", R.drawable.ic_aqi_band_6));
      this.entities = list;
   }

   @Override
   public AirDescribeAdapter.DescribeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // attachToRoot is false because the RecyclerView adds the row itself; the layout must be a
      // data-binding layout whose generated class is MediumTitleBinding.
      MediumTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.adapter_air_describe_item, parent, false);
      return new AirDescribeAdapter.DescribeViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(AirDescribeAdapter.DescribeViewHolder holder, int position) {
      AirDescribeEntity entity = this.entities.get(position);
      MediumTitleBinding binding = holder.getBinding();
      binding.iconView.setImageResource(entity.getIconResId());
      // The bold title carries the range and level together and the plain title carries the
      // advice, so the level is never shown on its own.
      binding.boldTitleText.setText(entity.getRangeLabel());
      binding.titleText.setText(entity.getSuggest());
   }

   @Override
   public int getItemCount() {
      return this.entities.size();
   }

   public static final class DescribeViewHolder extends RecyclerView.ViewHolder {
      public final MediumTitleBinding binding;

      public DescribeViewHolder(MediumTitleBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final MediumTitleBinding getBinding() {
         return this.binding;
      }
   }
}
