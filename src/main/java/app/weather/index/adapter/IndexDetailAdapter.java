package app.weather.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralveria.server.ctslink.R;

import app.weather.info.WeatherInfoItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One title and value row per WeatherInfoItem. The adapter owns its list, and setItems is the only
 * method here that changes it.
 */
public final class IndexDetailAdapter extends RecyclerView.Adapter<IndexDetailAdapter.IndexDetailViewHolder> {
   public final List<WeatherInfoItem> items;
   public final LayoutInflater mLayoutInflater;

   public IndexDetailAdapter(Context cxt) {
      super();
      Intrinsics.checkNotNullParameter(cxt, "cxt");
      this.items = new ArrayList<>();
      this.mLayoutInflater = LayoutInflater.from(cxt);
   }

   /**
    * Positions at or past the end of items are skipped, so the holder keeps whatever it showed
    * before.
    */
   @Override
   public void onBindViewHolder(IndexDetailAdapter.IndexDetailViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      if (position >= this.items.size()) {
         return;
      }

      WeatherInfoItem item = this.items.get(position);
      holder.bind(item);
   }

   @Override
   public IndexDetailAdapter.IndexDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView attaches the row itself.
      View view = this.mLayoutInflater.inflate(R.layout.item_detail_info_layout, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "mLayoutInflater.inflate(\u2026fo_layout, parent, false)");
      return new IndexDetailAdapter.IndexDetailViewHolder(view);
   }

   /**
    * Copies dataList, so later changes to it don't reach the adapter. Passing items itself ends
    * with an empty list, because it is cleared before the copy.
    */
   public final void setItems(List<WeatherInfoItem> dataList) {
      Intrinsics.checkNotNullParameter(dataList, "dataList");
      this.items.clear();
      this.items.addAll(dataList);
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public final class IndexDetailViewHolder extends RecyclerView.ViewHolder {
      public final TextView titleView;
      public final TextView valueView;

      public IndexDetailViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         View view = itemView.findViewById(R.id.tv_title);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_title)");
         this.titleView = (TextView)view;
         view = itemView.findViewById(R.id.tv_value);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_value)");
         this.valueView = (TextView)view;
      }

      public final void bind(WeatherInfoItem info) {
         Intrinsics.checkNotNullParameter(info, "info");
         this.titleView.setText(info.getTitle());
         this.valueView.setText(info.getValue());
      }
   }
}
