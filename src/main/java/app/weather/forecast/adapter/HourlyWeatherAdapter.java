package app.weather.forecast.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextsBinding;
import app.util.DateFormatUtil;
import app.util.WeatherIndex;

import java.util.ArrayList;
import java.util.List;

import k.x.c.r_2;

import model.HourWeather;
import model.RealtimeWeather;

/**
 * Hourly cells. When realtimeWeather is set, the icon also depends on its day and night codes.
 */
public final class HourlyWeatherAdapter extends RecyclerView.Adapter<HourlyWeatherAdapter.HourlyViewHolder> {
   /**
    * Null until setData is called; until then bind uses only each hour's own code.
    */
   public RealtimeWeather realtimeWeather;
   public final List<HourWeather> items;
   public final LayoutInflater mLayoutInflater;

   public HourlyWeatherAdapter(Context cxt) {
      super();
      r_2.e(cxt, "cxt");
      this.items = new ArrayList<>();
      this.mLayoutInflater = LayoutInflater.from(cxt);
   }

   @Override
   public void onBindViewHolder(HourlyWeatherAdapter.HourlyViewHolder holder, int position) {
      r_2.e(holder, "holder");
      if (position >= this.items.size()) {
         return;
      }

      HourWeather item = this.items.get(position);
      holder.bind(item);
   }

   @Override
   public HourlyWeatherAdapter.HourlyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      r_2.e(parent, "parent");
      ImageTextsBinding binding = (ImageTextsBinding)DataBindingUtil.inflate(this.mLayoutInflater, 2131492961, parent, false);
      r_2.d(binding, "binding");
      return new HourlyWeatherAdapter.HourlyViewHolder(binding);
   }

   /**
    * Items and realtimeWeather are replaced together before the single refresh, so rebound rows
    * see both new values.
    */
   public final void setData(List<HourWeather> dataList, RealtimeWeather realtimeWeather) {
      r_2.e(dataList, "dataList");
      r_2.e(realtimeWeather, "realtimeWeather");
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
         r_2.e(binding, "binding");
         this.binding = binding;
      }

      @SuppressLint("SetTextI18n")
      public final void bind(HourWeather info) {
         r_2.e(info, "info");
         TextView textView = this.binding.tvHourTitle;
         r_2.d(textView, "binding.tvHourTitle");
         DateFormatUtil formatter = DateFormatUtil.INSTANCE;
         String dataTime = info.dataTime;
         r_2.d(dataTime, "info.dataTime");
         textView.setText(formatter.formatHour(dataTime));
         textView = this.binding.tvTemperature;
         r_2.d(textView, "binding.tvTemperature");
         // A degree sign is appended to the raw value; for example, temperature 23 shows as "23°".
         textView.setText(info.temperature + "\u00b0");
         textView = this.binding.tvWindState;
         r_2.d(textView, "binding.tvWindState");
         // Power and direction go on separate lines, with a space around the line break.
         textView.setText(info.windPower + " \n " + info.windDirection);
         // The entry at adapter position 1 is drawn as selected.
         if (this.getAdapterPosition() == 1) {
            textView = this.binding.tvHourTitle;
            r_2.d(textView, "binding.tvHourTitle");
            textView.setSelected(true);
            textView = this.binding.tvTemperature;
            r_2.d(textView, "binding.tvTemperature");
            textView.setSelected(true);
            textView = this.binding.tvWindState;
            r_2.d(textView, "binding.tvWindState");
            textView.setSelected(true);
         } else {
            // Clearing all three here keeps recycled holders from staying selected.
            textView = this.binding.tvHourTitle;
            r_2.d(textView, "binding.tvHourTitle");
            textView.setSelected(false);
            textView = this.binding.tvTemperature;
            r_2.d(textView, "binding.tvTemperature");
            textView.setSelected(false);
            textView = this.binding.tvWindState;
            r_2.d(textView, "binding.tvWindState");
            textView.setSelected(false);
         }

         // Without realtime data the icon comes from the hour's code alone.
         if (realtimeWeather == null) {
            ImageView iconView = this.binding.icon;
            WeatherIndex instance = WeatherIndex.instance;
            String code = info.code;
            r_2.d(code, "info.code");
            iconView.setImageResource(instance.getWeatherIconRes(code));
         } else {
            // The field is copied to a local and checked for null again before use.
            RealtimeWeather weather = realtimeWeather;
            if (weather != null) {
               ImageView iconView = this.binding.icon;
               WeatherIndex instance = WeatherIndex.instance;
               String code = info.code;
               r_2.d(code, "info.code");
               String dayWeatherCode = weather.dayWeatherCode;
               String nightWeatherCode = weather.nightWeatherCode;
               String hourTime = info.dataTime;
               // With realtime data, the hour's code, the day and night codes and the hour's time
               // all feed the choice; the value from c() is used as the image resource.
               iconView.setImageResource(instance.getWeatherRes(code, dayWeatherCode, nightWeatherCode, hourTime).c());
            }
         }

      }
   }
}
