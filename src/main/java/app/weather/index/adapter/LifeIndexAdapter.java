/*
 * Shows one icon-and-name tile per AirStationEntity. setItems copies the given array into a new
 * mutable list and passes that list to WeatherIndex.filterAndSortWeather. It then shows the list's
 * contents, so whatever that call leaves in the list is what appears, in that order. A tap passes
 * the tile's bound entity and current position to the listener, which is read at tap time.
 */
package app.weather.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralveria.server.ctslink.R;

import app.databinding.IconTextBinding;
import app.util.ClickThrottle;
import app.util.WeatherIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import model.AirStationEntity;

public final class LifeIndexAdapter extends RecyclerView.Adapter<LifeIndexAdapter.LifeIndexViewHolder> {
   /**
    * setListener stores this without redrawing, since taps read it directly; clear() nulls it so
    * that taps do nothing.
    */
   public LifeIndexClickListener listener;
   public final LayoutInflater mLayoutInflater;
   public final List<AirStationEntity> items;

   public LifeIndexAdapter(Context cxt) {
      super();
      Objects.requireNonNull(cxt);
      this.mLayoutInflater = LayoutInflater.from(cxt);
      this.items = new ArrayList<>();
   }

   @Override
   public void onBindViewHolder(LifeIndexAdapter.LifeIndexViewHolder holder, int position) {
      Objects.requireNonNull(holder);
      // A position past the list end leaves the tile unbound.
      if (position >= this.items.size()) {
         return;
      }

      AirStationEntity item = this.items.get(position);
      holder.bind(item);
   }

   @Override
   public LifeIndexAdapter.LifeIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Objects.requireNonNull(parent);
      IconTextBinding binding = DataBindingUtil.inflate(this.mLayoutInflater, R.layout.item_weather_detail_life_index_layout, parent, false);
      Objects.requireNonNull(binding);
      return new LifeIndexAdapter.LifeIndexViewHolder(binding);
   }

   public final void clear() {
      // After this, taps on any tile stop at the null listener check.
      this.items.clear();
      this.listener = null;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public final void setListener(LifeIndexClickListener adapterListener) {
      Objects.requireNonNull(adapterListener);
      this.listener = adapterListener;
   }

   public final void setItems(AirStationEntity[] dataInfo) {
      Objects.requireNonNull(dataInfo);
      // The copy is a new list, so work done on it does not touch the caller's array.
      List list = ArraysKt.toMutableList(dataInfo);
      // Items are read from list after this call, so any removal or reordering it does in place
      // decides what shows.
      WeatherIndex.instance.filterAndSortWeather(list);
      this.items.clear();
      this.items.addAll(list);
      this.notifyDataSetChanged();
   }

   public final class LifeIndexViewHolder extends RecyclerView.ViewHolder {
      public AirStationEntity item;
      public final IconTextBinding binding;

      public LifeIndexViewHolder(IconTextBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
         binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // A tap goes on only when ClickThrottle.isRapidClick() returns true, an entity is
               // bound and a listener is set.
               if (ClickThrottle.isRapidClick()) {
                  if (LifeIndexAdapter.LifeIndexViewHolder.this.item == null) {
                     return;
                  }

                  LifeIndexClickListener clickListener = LifeIndexAdapter.this.listener;
                  if (clickListener != null) {
                     // This can be RecyclerView.NO_POSITION (-1) while an adapter update is
                     // pending.
                     int position = LifeIndexAdapter.LifeIndexViewHolder.this.getAdapterPosition();
                     AirStationEntity clicked = LifeIndexAdapter.LifeIndexViewHolder.this.item;
                     Objects.requireNonNull(clicked);
                     clickListener.onItemClick(position, clicked);
                  }
               }
            }
         });
      }

      public final void bind(AirStationEntity dataInfo) {
         Objects.requireNonNull(dataInfo);
         this.item = dataInfo;
         // The icon is chosen from the whole entity by WeatherIndex.getDetailWeatherIcon, not from
         // a single code field.
         this.binding.iconView.setImageResource(WeatherIndex.instance.getDetailWeatherIcon(dataInfo));
         this.binding.labelText.setText(dataInfo.name);
      }
   }
}
