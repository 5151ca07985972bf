/*
 * Binds one monitoring station per row: its name, its distance with a km suffix, its AQI number,
 * and a level badge. The badge's colour, text and background come from the level WeatherIndex
 * gives for that AQI.
 */
package com.ralveria.server.ctslink.function.air.content;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralveria.server.ctslink.R;

import app.air.describe.StationDistanceBean;
import app.util.WeatherIndex;

import java.util.Objects;

public final class AirStationAdapter extends BaseQuickAdapter<StationDistanceBean, BaseViewHolder> {
    public AirStationAdapter() {
        super(R.layout.adapter_aqi_station_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, StationDistanceBean stationDistanceBean) {
        Objects.requireNonNull(baseViewHolder, "holder");
        Objects.requireNonNull(stationDistanceBean, "item");
        baseViewHolder.setText(R.id.tv_name, stationDistanceBean.getEntity().stationName);
        baseViewHolder.setText(R.id.tv_distance, stationDistanceBean.getDistance() + "km");
        baseViewHolder.setText(R.id.tv_bold_title, String.valueOf(stationDistanceBean.getEntity().quality.aqi));
        WeatherIndex.Aqi aqiLevel = WeatherIndex.instance.getAqiLevel(stationDistanceBean.getEntity().quality.aqi);
        // The badge is styled only when a level is found for the value; otherwise the tv_level
        // view is not touched here.
        if (aqiLevel != null) {
            TextView textView = (TextView) baseViewHolder.getView(R.id.tv_level);
            textView.setTextColor(aqiLevel.getTextColor());
            textView.setText(aqiLevel.getCategory());
            textView.setBackgroundResource(aqiLevel.getShapeResId());
        }
    }
}
