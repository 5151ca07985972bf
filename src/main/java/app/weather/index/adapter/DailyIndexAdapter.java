/*
 * Shows one row per DayForecast with its week text, month-day date and weather icon, and marks the
 * row at selectedPosition by selecting its root view. setItems and setSelectedPosition each redraw
 * every row. A tap passes the holder's bound day and current position to the listener, which is
 * read at tap time. clear() empties the list and drops the listener.
 */
package app.weather.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralveria.server.ctslink.R;

import app.databinding.DailyIndexBinding;
import app.util.ClickThrottle;
import app.util.DateFormatUtil;
import app.util.WeatherIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.DayForecast;
import model.RealtimeWeather;

public final class DailyIndexAdapter extends RecyclerView.Adapter<DailyIndexAdapter.DailyIndexViewHolder> {
   /**
    * Set through setListener and nulled by clear(); taps made while it is null are dropped.
    */
   public IndexClickListener listener;
   /**
    * Starts at 0, so the first row is marked until setSelectedPosition is called.
    */
   public int selectedPosition;
   public final List<DayForecast> items;
   public final LayoutInflater mLayoutInflater;

   public DailyIndexAdapter(Context cxt) {
      super();
      Objects.requireNonNull(cxt);
      this.items = new ArrayList<>();
      this.mLayoutInflater = LayoutInflater.from(cxt);
   }

   @Override
   public void onBindViewHolder(DailyIndexAdapter.DailyIndexViewHolder holder, int position) {
      Objects.requireNonNull(holder);
      // A position past the list end leaves the row unbound.
      if (position >= this.items.size()) {
         return;
      }

      DayForecast item = this.items.get(position);
      holder.bind(item);
   }

   @Override
   public DailyIndexAdapter.DailyIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Objects.requireNonNull(parent);
      DailyIndexBinding binding = DataBindingUtil.inflate(this.mLayoutInflater, R.layout.item_detail_date_layout, parent, false);
      Objects.requireNonNull(binding);
      return new DailyIndexAdapter.DailyIndexViewHolder(binding);
   }

   public final void clear() {
      // Only the data and the listener are reset here. Taps after this reach no listener, since
      // the click handler checks it for null.
      this.items.clear();
      this.listener = null;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public final void setListener(IndexClickListener adapterListener) {
      Objects.requireNonNull(adapterListener);
      this.listener = adapterListener;
      // The listener is read at tap time, so rows already bound use the new one.
      this.notifyDataSetChanged();
   }

   public final void setItems(List<DayForecast> dataList) {
      Objects.requireNonNull(dataList);
      this.items.clear();
      this.items.addAll(dataList);
      this.notifyDataSetChanged();
   }

   public final void setSelectedPosition(int position) {
      this.selectedPosition = position;
      // All rows rebind so that both the old and the new marked row redraw.
      this.notifyDataSetChanged();
   }

   public final class DailyIndexViewHolder extends RecyclerView.ViewHolder {
      public DayForecast item;
      public final DailyIndexBinding binding;

      public DailyIndexViewHolder(DailyIndexBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
         binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // A tap goes on only when ClickThrottle.isRapidClick() returns true and both the
               // bound day and the listener are non-null.
               if (ClickThrottle.isRapidClick()) {
                  if (DailyIndexAdapter.DailyIndexViewHolder.this.item != null) {
                     if (DailyIndexAdapter.this.listener != null) {
                        IndexClickListener clickListener = DailyIndexAdapter.this.listener;
                        if (clickListener != null) {
                           // This can be RecyclerView.NO_POSITION (-1) if the tap lands while an
                           // adapter update is pending.
                           int position = DailyIndexAdapter.DailyIndexViewHolder.this.getAdapterPosition();
                           DayForecast clicked = DailyIndexAdapter.DailyIndexViewHolder.this.item;
                           Objects.requireNonNull(clicked);
                           clickListener.onItemClick(position, clicked);
                        }
                     }
                  }
               }
            }
         });
      }

      public final void bind(DayForecast info) {
         Objects.requireNonNull(info);
         this.item = info;
         RealtimeWeather realtime = info.realtime;
         // With no realtime data the week, date and icon are cleared, so a recycled row shows
         // nothing of the day it showed last.
         if (realtime != null) {
            this.binding.tvWeek.setText(realtime.week);
            this.binding.tvDate.setText(DateFormatUtil.formatMonthDay(realtime.date));
            ImageView iconView = this.binding.weatherIcon;
            WeatherIndex instance = WeatherIndex.instance;
            String code = realtime.code;
            // A realtime entry with a null code throws NullPointerException here.
            Objects.requireNonNull(code);
            iconView.setImageResource(instance.getWeatherIconRes(code));
         } else {
            this.binding.tvWeek.setText(null);
            this.binding.tvDate.setText(null);
            this.binding.weatherIcon.setImageDrawable(null);
         }

         View root = this.binding.getRoot();
         int selected = selectedPosition;
         boolean isSelected = false;
         // The row's current adapter position is compared with selectedPosition. With
         // selectedPosition 1, only the row at position 1 gets setSelected(true) and every other
         // row is set false, so a reused row drops an old mark.
         if (selected == this.getAdapterPosition()) {
            isSelected = true;
         }

         root.setSelected(isSelected);
      }
   }
}
