package app.weather.forecast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralveria.server.ctslink.R;

import app.databinding.ForecastDayBinding;
import app.util.ClickThrottle;
import app.util.DateFormatUtil;
import app.util.keyboard.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.DayForecast;
import model.RealtimeWeather;

/**
 * Day tabs for the forecast. The row at selectedPosition shows the indicator and selected labels.
 */
public final class ForecastDayAdapter extends RecyclerView.Adapter<ForecastDayAdapter.ForecastDayViewHolder> {
   public ForecastClickListener listener;
   /**
    * Starts at 0, so the first day is selected until setSelectedPosition is called.
    */
   public int selectedPosition;
   public final List<DayForecast> items;
   public final LayoutInflater mLayoutInflater;

   public ForecastDayAdapter(Context cxt) {
      super();
      Intrinsics.checkNotNullParameter(cxt, "cxt");
      this.items = new ArrayList<>();
      this.mLayoutInflater = LayoutInflater.from(cxt);
   }

   @Override
   public void onBindViewHolder(ForecastDayAdapter.ForecastDayViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      if (position >= this.items.size()) {
         return;
      }

      DayForecast item = this.items.get(position);
      holder.bind(item);
   }

   @Override
   public ForecastDayAdapter.ForecastDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ViewDataBinding view = DataBindingUtil.inflate(this.mLayoutInflater, R.layout.item_forecast_date_layout, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "DataBindingUtil.inflate(\u2026te_layout, parent, false)");
      return new ForecastDayAdapter.ForecastDayViewHolder((ForecastDayBinding)view);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * The listener is read at click time, so rows already bound use the new one.
    */
   public final void setListener(ForecastClickListener adapterListener) {
      Intrinsics.checkNotNullParameter(adapterListener, "adapterListener");
      this.listener = adapterListener;
      this.notifyDataSetChanged();
   }

   public final void setItems(List<DayForecast> dataList) {
      Intrinsics.checkNotNullParameter(dataList, "dataList");
      this.items.clear();
      this.items.addAll(dataList);
      this.notifyDataSetChanged();
   }

   /**
    * Every row is rebound because each compares its own adapter position with selectedPosition; a
    * value with no matching row selects nothing.
    */
   public final void setSelectedPosition(int position) {
      this.selectedPosition = position;
      this.notifyDataSetChanged();
   }

   public final class ForecastDayViewHolder extends RecyclerView.ViewHolder {
      public DayForecast item;
      public final ForecastDayBinding binding;

      public ForecastDayViewHolder(ForecastDayBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
         binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // Dispatch happens only when isRapidClick returns true, an item is bound and a
               // listener is set.
               if (ClickThrottle.isRapidClick()) {
                  if (ForecastDayAdapter.ForecastDayViewHolder.this.item != null) {
                     if (ForecastDayAdapter.this.listener != null) {
                        ForecastClickListener clickListener = ForecastDayAdapter.this.listener;
                        if (clickListener != null) {
                           // May be RecyclerView.NO_POSITION when the row is being removed.
                           int position = ForecastDayAdapter.ForecastDayViewHolder.this.getAdapterPosition();
                           DayForecast clicked = ForecastDayAdapter.ForecastDayViewHolder.this.item;
                           Intrinsics.checkNotNull(clicked);
                           clickListener.onItemClick(position, clicked);
                        }
                     }
                  }
               }
            }
         });
      }

      public final void bind(DayForecast info) {
         Intrinsics.checkNotNullParameter(info, "info");
         this.item = info;
         RealtimeWeather realtime = info.realtime;
         // Without realtime data the week and date keep the text of the item this holder showed
         // before.
         if (realtime != null) {
            TextView textView = this.binding.tvWeek;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvWeek");
            textView.setText(realtime.week);
            textView = this.binding.tvDate;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvDate");
            String date = realtime.date;
            Intrinsics.checkNotNullExpressionValue(date, "date");
            textView.setText(DateFormatUtil.formatMonthDay(date));
         }

         // Both branches set the indicator and both labels, so a recycled row never carries an old
         // selection.
         if (selectedPosition == this.getAdapterPosition()) {
            View indicator = this.binding.selectedIndicator;
            Intrinsics.checkNotNullExpressionValue(indicator, "binding.selectedIndicator");
            ViewUtils.show(indicator);
            TextView label = this.binding.tvWeek;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvWeek");
            label.setSelected(true);
            label = this.binding.tvDate;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvDate");
            label.setSelected(true);
         } else {
            View indicator = this.binding.selectedIndicator;
            Intrinsics.checkNotNullExpressionValue(indicator, "binding.selectedIndicator");
            ViewUtils.hide(indicator);
            TextView label = this.binding.tvWeek;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvWeek");
            label.setSelected(false);
            label = this.binding.tvDate;
            Intrinsics.checkNotNullExpressionValue(label, "binding.tvDate");
            label.setSelected(false);
         }

      }
   }
}
