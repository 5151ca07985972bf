/*
 * Shows a daily temperature trend. Each row draws one day's high and low as a segment of a line
 * chart, along with icons, texts and an air-quality label. setData stores the days and the
 * realtime weather, recomputes one min/max range over the whole list, then redraws, so every row
 * scales its line against the same range. Each row also reads its neighbours in dataList to work
 * out the join points with the previous and next day, which makes adjacent segments meet.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.mobile.client.R;
import app.databinding.WeatherLineBinding;
import app.util.DateFormatUtil;
import app.util.WeatherIndex;

import java.util.ArrayList;
import java.util.List;

import model.DailyBean;
import model.RealtimeWeather;

public final  class TemperatureTrendAdapter extends RecyclerView.Adapter<TemperatureTrendAdapter.TemperatureViewHolder> {
    public final LayoutInflater inflater;
    public final List<DailyBean> dataList;
    /**
     * Shared by all rows as the chart's vertical range; it stays at -1 from the constructor until
     * the first setData.
     */
    public int maxTemp;
    public int minTemp;
    public RealtimeWeather realtimeWeather;

    // Highest high and lowest low over the list
    public final void computeTemperatureRange() {
        // Reset on every call, so the range covers only the current data (sub-zero values too).
        this.maxTemp = Integer.MIN_VALUE;
        this.minTemp = Integer.MAX_VALUE;
        for (DailyBean bean : this.dataList) {
            // The sentinel checks seed the range from the first bean; with an empty list the
            // values stay at Integer.MIN_VALUE and Integer.MAX_VALUE. Highs 20, 25, 22 and lows
            // 10, 8, 12 give maxTemp 25 and minTemp 8. The int cast truncates toward zero, so 23.7
            // counts as 23 and -2.5 as -2.
            if (this.maxTemp == Integer.MIN_VALUE) {
                this.maxTemp = (int)bean.highTemp;
            }

            if (this.minTemp == Integer.MAX_VALUE) {
                this.minTemp = (int)bean.lowTemp;
            }

            this.maxTemp = Math.max((int)bean.highTemp, this.maxTemp);
            this.minTemp = Math.min((int)bean.lowTemp, this.minTemp);
        }

    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public void onBindViewHolder(TemperatureTrendAdapter.TemperatureViewHolder holder, int position) {
        if (position >= this.dataList.size()) {
            return;
        }

        holder.bind(this.dataList.get(position));
    }

    @Override
    public TemperatureTrendAdapter.TemperatureViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        WeatherLineBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.item_weather_day_state_trend_normal, parent, false);
        return new TemperatureTrendAdapter.TemperatureViewHolder(binding);
    }

    public final void setData(List<DailyBean> dataList, RealtimeWeather realtimeWeather) {
        this.realtimeWeather = realtimeWeather;
        this.dataList.clear();
        this.dataList.addAll(dataList);
        // Must run before notifyDataSetChanged, so that rows bound during the redraw see the new
        // range.
        this.computeTemperatureRange();
        this.notifyDataSetChanged();
    }

    public TemperatureTrendAdapter(Context cxt) {
        super();
        this.inflater = LayoutInflater.from(cxt);
        this.dataList = new ArrayList<>();
        this.maxTemp = -1;
        this.minTemp = -1;
    }

    public final class TemperatureViewHolder extends RecyclerView.ViewHolder {
        public final WeatherLineBinding binding;

        public final void bind(DailyBean bean) {
            this.binding.valueText.setText(bean.week);
            this.binding.titleText.setText(DateFormatUtil.formatMonthDay(bean.date));
            this.binding.highText.setText(bean.weatherState);
            this.binding.subtitleText.setText(bean.maxWeatherState);
            this.binding.lowText.setText(bean.windForce);
            RealtimeWeather weather;
            // Without realtime weather, both icons come from the plain code lookup. With it, both
            // use the realtime sun times and currentTime, not the row's date.
            if (TemperatureTrendAdapter.this.realtimeWeather == null) {
                ImageView dayIcon = this.binding.rightIcon;
                WeatherIndex weatherIndex = WeatherIndex.instance;
                String codeDay = bean.codeDay;
                dayIcon.setImageResource(weatherIndex.getWeatherIconRes(codeDay));
                ImageView nightIcon = this.binding.leftIcon;
                String codeNight = bean.codeNight;
                nightIcon.setImageResource(weatherIndex.getWeatherIconRes(codeNight));
            } else {
                weather = TemperatureTrendAdapter.this.realtimeWeather;
                if (weather != null) {
                    // rightIcon always shows the day code and leftIcon the night code, in both
                    // branches.
                    ImageView iconView = this.binding.rightIcon;
                    WeatherIndex weatherIndex = WeatherIndex.instance;
                    String code = bean.codeDay;
                    iconView.setImageResource(weatherIndex.getWeatherRes(code, weather.sunrise, weather.sunset, weather.currentTime).getShapeResId());
                    iconView = this.binding.leftIcon;
                    code = bean.codeNight;
                    iconView.setImageResource(weatherIndex.getWeatherRes(code, weather.sunrise, weather.sunset, weather.currentTime).getShapeResId());
                }
            }

            // Set before setTemperatures, so the new points are scaled against the range computed
            // over the whole list.
            this.binding.lineView.setRange(TemperatureTrendAdapter.this.minTemp, TemperatureTrendAdapter.this.maxTemp);
            // Index 0 and 2 hold the midpoints towards the previous and next day, 0 at the ends
            int[] nowDayTempList = new int[3];
            int[] lastNowDayTempList = new int[3];
            nowDayTempList[1] = (int)bean.highTemp;
            lastNowDayTempList[1] = (int)bean.lowTemp;
            // Position 0 has no previous day. NO_POSITION (-1) also lands here, so get(-1) is
            // never called.
            if (this.getAdapterPosition() <= 0) {
                nowDayTempList[0] = 0;
                lastNowDayTempList[0] = 0;
            } else {
                DailyBean prevOne = TemperatureTrendAdapter.this.dataList.get(this.getAdapterPosition() - 1);
                // Midpoint toward the previous day, truncated: highs 21 and 24 give 22.5, which is
                // stored as 22.
                nowDayTempList[0] = (int)((bean.highTemp + prevOne.highTemp) / 2f);
                lastNowDayTempList[0] = (int)((bean.lowTemp + prevOne.lowTemp) / 2f);
            }

            // The last row has no next day, so both right-hand join points get 0.
            if (this.getAdapterPosition() >= TemperatureTrendAdapter.this.dataList.size() - 1) {
                nowDayTempList[2] = 0;
                lastNowDayTempList[2] = 0;
            } else {
                DailyBean nextOne = TemperatureTrendAdapter.this.dataList.get(this.getAdapterPosition() + 1);
                nowDayTempList[2] = (int)((bean.highTemp + nextOne.highTemp) / 2f);
                lastNowDayTempList[2] = (int)((bean.lowTemp + nextOne.lowTemp) / 2f);
            }

            // Computed from the same position checks as the arrays above, so the flags tell the
            // line view which join points are real, since 0 can also be a real midpoint.
            this.binding.lineView.hasPrev = this.getAdapterPosition() > 0;
            this.binding.lineView.hasNext = this.getAdapterPosition() < TemperatureTrendAdapter.this.dataList.size() - 1;
            this.binding.lineView.setTemperatures(nowDayTempList, lastNowDayTempList);
            // When getAqiLevel returns null, unitText is cleared, so a recycled row shows no other
            // day's level.
            WeatherIndex index = WeatherIndex.instance;
            WeatherIndex.Aqi aqi = index.getAqiLevel(bean.aqiLevel);
            if (aqi != null) {
                this.binding.unitText.setText(aqi.getCategory());
                this.binding.unitText.setBackgroundResource(aqi.getShapeResId());
                this.binding.unitText.setTextColor(aqi.getTextColor());
            } else {
                this.binding.unitText.setText(null);
                this.binding.unitText.setBackground(null);
            }

        }

        public TemperatureViewHolder(WeatherLineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
