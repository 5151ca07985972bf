package com.ralveria.server.ctslink.function.air.content;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.air.describe.StationDistanceBean;
import app.util.WeatherIndex;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row per station, showing name, distance in km, AQI value and level badge.
 */
public final class AirStationAdapter extends BaseQuickAdapter<StationDistanceBean, BaseViewHolder> {
    public AirStationAdapter() {
        // Mask 2 leaves the initial data list at the library default.
        super(2131492917);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, StationDistanceBean stationDistanceBean) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(stationDistanceBean, "item");
        baseViewHolder.setText(2131296969, stationDistanceBean.getEntity().stationName);
        baseViewHolder.setText(2131296944, stationDistanceBean.getDistance() + "km");
        baseViewHolder.setText(2131296957, String.valueOf(stationDistanceBean.getEntity().quality.aqi));
        // When no level matches the value, the badge view is left untouched.
        WeatherIndex.Aqi aqiLevel = WeatherIndex.instance.getAqiLevel(stationDistanceBean.getEntity().quality.aqi);
        if (aqiLevel != null) {
            TextView textView = (TextView) baseViewHolder.getView(2131296974);
            textView.setTextColor(aqiLevel.getTextColor());
            textView.setText(aqiLevel.getCategory());
            textView.setBackgroundResource(aqiLevel.getShapeResId());
        }
    }
}
