/*
 * Shows one cell per HourWeather with its hour, temperature, wind and weather icon. setData must
 * be given both the hour list and the realtime weather; it replaces both and redraws every cell.
 * bind picks the icon from WeatherIndex, using either the hour's code alone or the realtime-aware
 * lookup, depending on whether realtimeWeather has been set.
 */
package app.weather.forecast.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralveria.server.ctslink.R;

import app.databinding.ImageTextsBinding;
import app.util.DateFormatUtil;
import app.util.WeatherIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.HourWeather;
import model.RealtimeWeather;

/**
 * Hourly cells. When realtimeWeather is set, the icon also depends on its sunrise and sunset.
 */
public final class HourlyWeatherAdapter extends RecyclerView.Adapter<HourlyWeatherAdapter.HourlyViewHolder> {
   /**
    * Null only before the first setData call, unless assigned directly, because setData rejects
    * null.
    */
   public RealtimeWeather realtimeWeather;
   public final List<HourWeather> items;
   public final LayoutInflater mLayoutInflater;

   public HourlyWeatherAdapter(Context cxt) {
      super();
      Objects.requireNonNull(cxt);
      this.items = new ArrayList<>();
      this.mLayoutInflater = LayoutInflater.from(cxt);
   }

   @Override
   public void onBindViewHolder(HourlyWeatherAdapter.HourlyViewHolder holder, int position) {
      Objects.requireNonNull(holder);
      // A position past the list end leaves the cell showing its earlier hour.
      if (position >= this.items.size()) {
         return;
      }

      HourWeather item = this.items.get(position);
      holder.bind(item);
   }

   @Override
   public HourlyWeatherAdapter.HourlyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Objects.requireNonNull(parent);
      ImageTextsBinding binding = DataBindingUtil.inflate(this.mLayoutInflater, R.layout.item_forecast_weather_24_hour_view, parent, false);
      Objects.requireNonNull(binding);
      return new HourlyWeatherAdapter.HourlyViewHolder(binding);
   }

   public final void setData(List<HourWeather> dataList, RealtimeWeather realtimeWeather) {
      Objects.requireNonNull(dataList);
      Objects.requireNonNull(realtimeWeather);
      // The list and the realtime weather are replaced together before the single redraw, so no
      // cell binds new hours against the old sunrise and sunset.
      this.items.clear();
      this.items.addAll(dataList);
      this.realtimeWeather = realtimeWeather;
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public final class HourlyViewHolder extends RecyclerView.ViewHolder {
      public final ImageTextsBinding binding;

      public HourlyViewHolder(ImageTextsBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      @SuppressLint("SetTextI18n")
      public final void bind(HourWeather info) {
         Objects.requireNonNull(info);
         this.binding.tvHourTitle.setText(DateFormatUtil.INSTANCE.formatHour(info.dataTime));
         // Example: a temperature of 21 shows as 21 followed by a degree sign.
         this.binding.tvTemperature.setText(info.temperature + "\u00b0");
         // Power and direction go on two lines. For example, power 3 and direction NE give 3, a
         // newline, then NE, with a space on each side of the break.
         this.binding.tvWindState.setText(info.windPower + " \n " + info.windDirection);
         // The entry at adapter position 1 is drawn as selected.
         if (this.getAdapterPosition() == 1) {
            this.binding.tvHourTitle.setSelected(true);
            this.binding.tvTemperature.setSelected(true);
            this.binding.tvWindState.setSelected(true);
         } else {
            // Every flag is cleared here too, so a reused cell that was at position 1 loses its
            // selected look.
            this.binding.tvHourTitle.setSelected(false);
            this.binding.tvTemperature.setSelected(false);
            this.binding.tvWindState.setSelected(false);
         }

         // Without realtime weather the icon is looked up from the hour's code alone. A null code
         // throws NullPointerException in either branch.
         if (realtimeWeather == null) {
            ImageView iconView = this.binding.icon;
            WeatherIndex instance = WeatherIndex.instance;
            String code = info.code;
            Objects.requireNonNull(code);
            iconView.setImageResource(instance.getWeatherIconRes(code));
         } else {
            RealtimeWeather weather = realtimeWeather;
            if (weather != null) {
               ImageView iconView = this.binding.icon;
               WeatherIndex instance = WeatherIndex.instance;
               String code = info.code;
               Objects.requireNonNull(code);
               String sunrise = weather.sunrise;
               String sunset = weather.sunset;
               String hourTime = info.dataTime;
               // With realtime data, the hour's code, the sunrise and sunset and the hour's time
               // all feed the choice of the icon.
               iconView.setImageResource(instance.getWeatherRes(code, sunrise, sunset, hourTime).getIconResId());
            }
         }

      }
   }
}
