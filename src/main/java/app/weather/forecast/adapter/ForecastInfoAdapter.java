/*
 * Shows title and value text rows, one per WeatherInfoItem, built from item_detail_info_layout.
 * setItems replaces the whole list and redraws all rows. Each holder finds its two text views
 * once, when it is created, and bind only sets their text.
 */
package app.weather.forecast.adapter;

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
import java.util.Objects;

public final class ForecastInfoAdapter extends RecyclerView.Adapter<ForecastInfoAdapter.ForecastInfoViewHolder> {
   public final List<WeatherInfoItem> items;
   public final LayoutInflater mLayoutInflater;

   public ForecastInfoAdapter(Context cxt) {
      super();
      Objects.requireNonNull(cxt);
      this.items = new ArrayList<>();
      this.mLayoutInflater = LayoutInflater.from(cxt);
   }

   @Override
   public void onBindViewHolder(ForecastInfoAdapter.ForecastInfoViewHolder holder, int position) {
      Objects.requireNonNull(holder);
      // A position past the list end is skipped, leaving the holder's previous text.
      if (position >= this.items.size()) {
         return;
      }

      WeatherInfoItem item = this.items.get(position);
      holder.bind(item);
   }

   @Override
   public ForecastInfoAdapter.ForecastInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Objects.requireNonNull(parent);
      // attachToRoot is false because RecyclerView attaches the row itself; the parent still
      // supplies the layout params.
      View view = this.mLayoutInflater.inflate(R.layout.item_detail_info_layout, parent, false);
      return new ForecastInfoAdapter.ForecastInfoViewHolder(view);
   }

   public final void setItems(List<WeatherInfoItem> dataList) {
      Objects.requireNonNull(dataList);
      // The list is cleared and refilled rather than replaced, so items stays the same final
      // object, and a caller's list is copied in, not kept.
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
         // Looking the views up once here saves a lookup on every bind. A layout without tv_title
         // or tv_value fails here with NullPointerException.
         this.titleView = Objects.requireNonNull(itemView.findViewById(R.id.tv_title));
         this.valueView = Objects.requireNonNull(itemView.findViewById(R.id.tv_value));
      }

      public final void bind(WeatherInfoItem info) {
         Objects.requireNonNull(info);
         this.titleView.setText(info.getTitle());
         this.valueView.setText(info.getValue());
      }
   }
}
