/*
 * Lists WeatherInfoItem entries as title and value text rows built from item_detail_info_layout.
 * setItems swaps in a copy of the given list and redraws every row. Each holder looks up its two
 * text views once, and bind only writes their text.
 */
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
import java.util.Objects;

public final class IndexDetailAdapter extends RecyclerView.Adapter<IndexDetailAdapter.IndexDetailViewHolder> {
   public final List<WeatherInfoItem> items;
   public final LayoutInflater mLayoutInflater;

   public IndexDetailAdapter(Context cxt) {
      super();
      Objects.requireNonNull(cxt);
      this.items = new ArrayList<>();
      this.mLayoutInflater = LayoutInflater.from(cxt);
   }

   @Override
   public void onBindViewHolder(IndexDetailAdapter.IndexDetailViewHolder holder, int position) {
      Objects.requireNonNull(holder);
      // Positions beyond the list are ignored, leaving the row's old text.
      if (position >= this.items.size()) {
         return;
      }

      WeatherInfoItem item = this.items.get(position);
      holder.bind(item);
   }

   @Override
   public IndexDetailAdapter.IndexDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Objects.requireNonNull(parent);
      // attachToRoot is false since RecyclerView adds the row to the parent itself; the parent
      // only supplies the layout params.
      View view = this.mLayoutInflater.inflate(R.layout.item_detail_info_layout, parent, false);
      return new IndexDetailAdapter.IndexDetailViewHolder(view);
   }

   public final void setItems(List<WeatherInfoItem> dataList) {
      Objects.requireNonNull(dataList);
      // Clearing and refilling keeps the same final list; the caller's list is copied into it, not
      // kept.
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
         // Both views must exist in the layout. A missing one throws NullPointerException when the
         // holder is created, not at bind.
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
