/*
 * Shows a daily forecast list in a RecyclerView, with one extra trailing row that holds no data.
 * setData copies in the days and the realtime weather, then redraws every row. onCreateViewHolder
 * picks a layout by view type, and onBindViewHolder fills only the day rows. Each day row first
 * decides day or night by comparing the device's current hour with that day's sunrise and sunset
 * hours. It then picks the day or night weather code for its icon, and also uses the realtime sun
 * times when realtimeWeather is set.
 */
package app.weather.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.mobile.client.R;
import app.databinding.IconTextListBinding;
import app.util.DateFormatUtil;
import app.util.WeatherIndex;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.DailyBean;
import model.RealtimeWeather;

public final  class DailyForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public final List<DailyBean> dataList;
    /**
     * Read only once, in the constructor, so changing it later affects only adapters created
     * afterwards.
     */
    public static String timePattern = "HH:mm";
    /**
     * Parses the "HH:mm" sunrise and sunset strings in isNightTime; there is one instance per
     * adapter, shared by all of its rows.
     */
    public final SimpleDateFormat timeFormat;
    /**
     * May be null; when it is null, icons come from the weather code alone through
     * getWeatherIconRes.
     */
    public RealtimeWeather realtimeWeather;

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach the rows until setData is called again.
     */
    public final void setData(List<DailyBean> dataList, RealtimeWeather realtimeWeather) {
        this.realtimeWeather = realtimeWeather;
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    // One extra row at the end for the "more" item
    @Override
    public int getItemCount() {
        return this.dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the data size get type 2, the more row; all other positions keep
        // the default type. With 7 days, positions 0–6 are days and position 7 is type 2.
        return position >= this.dataList.size() ? 2 : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The more row has nothing to bind, so only day rows are filled. Their positions are
        // always below the data size, because type 2 covers the rest.
        if (holder instanceof DailyForecastAdapter.DailyViewHolder) {
            ((DailyForecastAdapter.DailyViewHolder)holder).bindBean(this.dataList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        // Type 2 must match the value returned by getItemViewType; any other type gets a day row.
        if (type == 2) {
            View view = this.inflater.inflate(R.layout.weather_list_more, parent, false);
            holder = new DailyForecastAdapter.MoreViewHolder(view);
        } else {
            IconTextListBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.item_weather_day_state_list_normal, parent, false);
            holder = new DailyForecastAdapter.DailyViewHolder(binding);
        }

        return holder;
    }

    public DailyForecastAdapter(Context cxt) {
        super();
        this.inflater = LayoutInflater.from(cxt);
        this.dataList = new ArrayList<>();
        this.timeFormat = new SimpleDateFormat(timePattern, Locale.CANADA);
    }

    public final class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class DailyViewHolder extends RecyclerView.ViewHolder {
        public final IconTextListBinding binding;

        /**
         * Returns false when either time fails to parse (null, empty or not "HH:mm"), so bad data
         * falls back to the day icon. Only whole hours are compared. With sunrise 06:30 and sunset
         * 18:45, 18:50 counts as day (18 is not above 18), while 19:00 and 05:59 count as night.
         */
        public final boolean isNightTime(DailyBean dailyBean) {
            Integer sunsetHour = null;
            Date sunrise = null;
            try {
                sunrise = DailyForecastAdapter.this.timeFormat.parse(dailyBean.sunrise);
            } catch (Exception e) {
            }

            Integer sunriseHour;
            if (sunrise != null) {
                sunriseHour = sunrise.getHours();
            } else {
                sunriseHour = null;
            }

            Date sunset = null;
            try {
                sunset = DailyForecastAdapter.this.timeFormat.parse(dailyBean.sunset);
            } catch (Exception e) {
            }

            if (sunset != null) {
                sunsetHour = sunset.getHours();
            }

            // HOUR_OF_DAY (0–23) is the same clock as the "HH:mm" times.
            Calendar instance = Calendar.getInstance();
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            return sunriseHour != null && sunsetHour != null ? hour < sunriseHour || hour > sunsetHour : false;
        }

        @SuppressLint("SetTextI18n")
        public final void bindBean(DailyBean beanInfo) {
            // Night is judged from the current time, not from the forecast date, so at any given
            // moment every day row makes the same day or night choice.
            boolean isNight = this.isNightTime(beanInfo);
            this.binding.tvWeek.setText(beanInfo.week);
            this.binding.tvDate.setText(DateFormatUtil.formatMonthDay(beanInfo.date));
            // Shows the high first, then the low: highTemp 25 and lowTemp 18 give "25-18°".
            this.binding.tvTemp.setText(beanInfo.highTemp + "-" + beanInfo.lowTemp + "°");
            WeatherIndex weatherIndex = WeatherIndex.instance;
            WeatherIndex.Aqi aqi = weatherIndex.getAqiLevel(beanInfo.aqiLevel);
            if (aqi != null) {
                this.binding.tvAirLabel.setText(aqi.getCategory());
                this.binding.tvAirLabel.setBackgroundResource(aqi.getShapeResId());
                this.binding.tvAirLabel.setTextColor(aqi.getTextColor());
            } else {
                // Clears the text and background so a recycled row shows no earlier day's air
                // label; the text color is left as it was.
                this.binding.tvAirLabel.setText(null);
                this.binding.tvAirLabel.setBackground(null);
            }

            TextView stateView;
            // By day the day code is used, and at night the night code. Each branch
            // uses the realtime sunrise, sunset and currentTime when those are available.
            if (!isNight) {
                stateView = this.binding.tvWeatherState;
                stateView.setText(beanInfo.weatherState);
                RealtimeWeather weather;
                if (DailyForecastAdapter.this.realtimeWeather == null) {
                    ImageView iconView = this.binding.icon;
                    String code = beanInfo.codeDay;
                    iconView.setImageResource(weatherIndex.getWeatherIconRes(code));
                } else {
                    weather = DailyForecastAdapter.this.realtimeWeather;
                    if (weather != null) {
                        ImageView iconView = this.binding.icon;
                        String code = beanInfo.codeDay;
                        iconView.setImageResource(weatherIndex.getWeatherRes(code, weather.sunrise, weather.sunset, weather.currentTime).getShapeResId());
                    }
                }
            } else {
                stateView = this.binding.tvWeatherState;
                stateView.setText(beanInfo.weatherState);
                RealtimeWeather weather;
                if (DailyForecastAdapter.this.realtimeWeather == null) {
                    ImageView iconView = this.binding.icon;
                    String code = beanInfo.codeNight;
                    iconView.setImageResource(weatherIndex.getWeatherIconRes(code));
                } else {
                    weather = DailyForecastAdapter.this.realtimeWeather;
                    if (weather != null) {
                        ImageView iconView = this.binding.icon;
                        String code = beanInfo.codeNight;
                        iconView.setImageResource(weatherIndex.getWeatherRes(code, weather.sunrise, weather.sunset, weather.currentTime).getShapeResId());
                    }
                }
            }
        }

        public DailyViewHolder(IconTextListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
