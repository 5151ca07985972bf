/*
 * Shows one row per DayForecast with its week text and month-day date, and marks the row whose
 * adapter position equals selectedPosition. setItems fills the list and setSelectedPosition moves
 * the mark, and each of them redraws every row through notifyDataSetChanged. Each holder keeps the
 * day it last bound. A tap hands that day and the holder's current position to the listener, which
 * is read at tap time.
 */
package app.weather.forecast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralveria.server.ctslink.R;

import app.databinding.ForecastDayBinding;
import app.util.ClickThrottle;
import app.util.DateFormatUtil;
import app.util.keyboard.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.DayForecast;
import model.RealtimeWeather;

public final class ForecastDayAdapter extends RecyclerView.Adapter<ForecastDayAdapter.ForecastDayViewHolder> {
   /**
    * Read when a row is tapped, not when it is bound, so a replaced listener applies at once to
    * rows already on screen.
    */
   public ForecastClickListener listener;
   /**
    * Starts at 0, so the first row is marked until setSelectedPosition is called.
    */
   public int selectedPosition;
   /**
    * setItems copies elements into this list, so later changes to a caller's list do not show
    * here.
    */
   public final List<DayForecast> items;
   public final LayoutInflater mLayoutInflater;

   public ForecastDayAdapter(Context cxt) {
      super();
      Objects.requireNonNull(cxt);
      this.items = new ArrayList<>();
      this.mLayoutInflater = LayoutInflater.from(cxt);
   }

   @Override
   public void onBindViewHolder(ForecastDayAdapter.ForecastDayViewHolder holder, int position) {
      Objects.requireNonNull(holder);
      // A position past the list end leaves the holder showing whatever it showed before.
      if (position >= this.items.size()) {
         return;
      }

      DayForecast item = this.items.get(position);
      holder.bind(item);
   }

   @Override
   public ForecastDayAdapter.ForecastDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Objects.requireNonNull(parent);
      ForecastDayBinding binding = DataBindingUtil.inflate(this.mLayoutInflater, R.layout.item_forecast_date_layout, parent, false);
      Objects.requireNonNull(binding);
      return new ForecastDayAdapter.ForecastDayViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public final void setListener(ForecastClickListener adapterListener) {
      Objects.requireNonNull(adapterListener);
      this.listener = adapterListener;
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
      // Every row is rebound so that both the old and the new marked row redraw, since bind
      // compares each row's position with this value.
      this.notifyDataSetChanged();
   }

   public final class ForecastDayViewHolder extends RecyclerView.ViewHolder {
      public DayForecast item;
      public final ForecastDayBinding binding;

      public ForecastDayViewHolder(ForecastDayBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
         binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // The tap goes on only when ClickThrottle.isRapidClick() returns true and both the
               // bound day and the listener are non-null.
               if (ClickThrottle.isRapidClick()) {
                  if (ForecastDayAdapter.ForecastDayViewHolder.this.item != null) {
                     if (ForecastDayAdapter.this.listener != null) {
                        ForecastClickListener clickListener = ForecastDayAdapter.this.listener;
                        if (clickListener != null) {
                           // This can be RecyclerView.NO_POSITION (-1) if the tap lands while an
                           // adapter update is pending.
                           int position = ForecastDayAdapter.ForecastDayViewHolder.this.getAdapterPosition();
                           DayForecast clicked = ForecastDayAdapter.ForecastDayViewHolder.this.item;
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
         if (realtime != null) {
            this.binding.tvWeek.setText(realtime.week);
            this.binding.tvDate.setText(DateFormatUtil.formatMonthDay(realtime.date));
         }

         // Both branches set every flag, so a reused holder never keeps the mark of its earlier
         // row. For example, with selectedPosition 2, row 2 shows the indicator and selected texts
         // while rows 0, 1 and 3 hide them.
         if (selectedPosition == this.getAdapterPosition()) {
            ViewUtils.show(this.binding.selectedIndicator);
            this.binding.tvWeek.setSelected(true);
            this.binding.tvDate.setSelected(true);
         } else {
            ViewUtils.hide(this.binding.selectedIndicator);
            this.binding.tvWeek.setSelected(false);
            this.binding.tvDate.setSelected(false);
         }

      }
   }
}
