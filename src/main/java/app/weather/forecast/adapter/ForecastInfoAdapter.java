package app.weather.forecast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.info.WeatherInfoItem;

import java.util.ArrayList;
import java.util.List;

import k.x.c.r_2;

/**
 * Uses the same row layout and binding as IndexDetailAdapter: one title and one value per
 * WeatherInfoItem.
 */
public final class ForecastInfoAdapter extends RecyclerView.Adapter<ForecastInfoAdapter.ForecastInfoViewHolder> {
   public final List<WeatherInfoItem> items;
   public final LayoutInflater mLayoutInflater;

   public ForecastInfoAdapter(Context cxt) {
      super();
      r_2.e(cxt, "cxt");
      this.items = new ArrayList<>();
      this.mLayoutInflater = LayoutInflater.from(cxt);
   }

   /**
    * Positions past the end are skipped, leaving the holder's earlier content.
    */
   @Override
   public void onBindViewHolder(ForecastInfoAdapter.ForecastInfoViewHolder holder, int position) {
      r_2.e(holder, "holder");
      if (position >= this.items.size()) {
         return;
      }

      WeatherInfoItem item = this.items.get(position);
      holder.bind(item);
   }

   @Override
   public ForecastInfoAdapter.ForecastInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      r_2.e(parent, "parent");
      // attachToRoot is false because RecyclerView attaches the row itself.
      View view = this.mLayoutInflater.inflate(2131492959, parent, false);
      r_2.d(view, "mLayoutInflater.inflate(\u2026fo_layout, parent, false)");
      return new ForecastInfoAdapter.ForecastInfoViewHolder(view);
   }

   /**
    * Copies dataList, so later edits to it don't reach the adapter. Passing items itself ends
    * empty, as it is cleared before the copy.
    */
   public final void setItems(List<WeatherInfoItem> dataList) {
      r_2.e(dataList, "dataList");
      this.items.clear();
      this.items.addAll(dataList);
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public final class ForecastInfoViewHolder extends RecyclerView.ViewHolder {
      public final TextView titleView;
      public final TextView valueView;

      public ForecastInfoViewHolder(View itemView) {
         super(itemView);
         r_2.e(itemView, "itemView");
         View view = itemView.findViewById(2131296989);
         r_2.d(view, "itemView.findViewById(R.id.tv_title)");
         this.titleView = (TextView)view;
         view = itemView.findViewById(2131296997);
         r_2.d(view, "itemView.findViewById(R.id.tv_value)");
         this.valueView = (TextView)view;
      }

      public final void bind(WeatherInfoItem info) {
         r_2.e(info, "info");
         this.titleView.setText(info.getTitle());
         this.valueView.setText(info.getValue());
      }
   }
}
