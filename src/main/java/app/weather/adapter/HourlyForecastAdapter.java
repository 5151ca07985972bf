/*
 * Shows an hourly forecast strip. setData replaces the hours and the realtime weather together and
 * redraws every row. Each row shows the hour, the temperature, the wind and an icon chosen from
 * the hour's weather code. When realtimeWeather is set, the icon lookup also gets today's sunrise
 * and sunset along with the hour's own time.
 */
package app.weather.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.mobile.client.R;
import app.databinding.ItemIconTextsBinding;
import app.util.DateFormatUtil;
import app.util.WeatherIndex;

import java.util.ArrayList;
import java.util.List;

import model.HourWeather;
import model.RealtimeWeather;

public final  class HourlyForecastAdapter extends RecyclerView.Adapter<HourlyForecastAdapter.HourlyViewHolder> {
    public final LayoutInflater inflater;
    public final List<HourWeather> items;
    /**
     * May be null; in that case icons come from the weather code alone.
     */
    public RealtimeWeather realtimeWeather;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(HourlyForecastAdapter.HourlyViewHolder holder, int position) {
        // Skips binding when the position lies outside the current list.
        if (position >= this.items.size()) {
            return;
        }

        holder.bind(this.items.get(position));
    }

    @Override
    public HourlyForecastAdapter.HourlyViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ItemIconTextsBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.item_weather_hour_state_layout, parent, false);
        return new HourlyForecastAdapter.HourlyViewHolder(binding);
    }

    public HourlyForecastAdapter(Context cxt) {
        super();
        this.inflater = LayoutInflater.from(cxt);
        this.items = new ArrayList<>();
    }

    /**
     * Copies the items into the adapter's own list and swaps the realtime weather at the same
     * moment, so the redraw binds every row against the same pair.
     */
    public final void setData(List<HourWeather> dataList, RealtimeWeather realtimeWeather) {
        this.realtimeWeather = realtimeWeather;
        this.items.clear();
        this.items.addAll(dataList);
        this.notifyDataSetChanged();
    }

    public final class HourlyViewHolder extends RecyclerView.ViewHolder {
        public final ItemIconTextsBinding binding;

        @SuppressLint("SetTextI18n")
        public final void bind(HourWeather entity) {
            this.binding.titleText.setText(DateFormatUtil.INSTANCE.formatHour(entity.dataTime));
            this.binding.subtitleText.setText(entity.temperature + "°");
            // Puts the wind direction and wind power on two lines of one text view.
            this.binding.valueText.setText(entity.windDirection + " \n " + entity.windPower);
            WeatherIndex weatherIndex;
            if (HourlyForecastAdapter.this.realtimeWeather == null) {
                ImageView iconView = this.binding.iconImage;
                weatherIndex = WeatherIndex.instance;
                String code = entity.code;
                iconView.setImageResource(weatherIndex.getWeatherIconRes(code));
            } else {
                RealtimeWeather weather = HourlyForecastAdapter.this.realtimeWeather;
                if (weather != null) {
                    ImageView iconView = this.binding.iconImage;
                    weatherIndex = WeatherIndex.instance;
                    String code = entity.code;
                    String sunrise = weather.sunrise;
                    String sunset = weather.sunset;
                    // Each hour passes its own dataTime, where the daily adapters pass the
                    // realtime currentTime. As a result, an hour after sunset can get a night icon
                    // even while it is still day now.
                    String time = entity.dataTime;
                    iconView.setImageResource(weatherIndex.getWeatherRes(code, sunrise, sunset, time).getShapeResId());
                }
            }

        }

        public HourlyViewHolder(ItemIconTextsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
