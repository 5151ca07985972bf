/*
 * Binds one hourly AQI reading per row: the hour formatted from dataTime, the AQI number, and a
 * level badge styled from the level WeatherIndex returns for that value.
 */
package com.ralveria.server.ctslink.function.air.content;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralveria.server.ctslink.R;

import app.util.DateFormatUtil;
import app.util.WeatherIndex;

import java.util.Objects;

import model.AqiDayEntity;

public final class Aqi24HourAdapter extends BaseQuickAdapter<AqiDayEntity, BaseViewHolder> {
    public Aqi24HourAdapter() {
        super(R.layout.adapter_aqi_24_hours_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AqiDayEntity aqiDayEntity) {
        Objects.requireNonNull(baseViewHolder, "holder");
        Objects.requireNonNull(aqiDayEntity, "item");
        DateFormatUtil dateFormatUtil = DateFormatUtil.INSTANCE;
        String str = aqiDayEntity.dataTime;
        // dataTime must be non-null; a missing timestamp throws here instead of reaching
        // formatHour.
        Objects.requireNonNull(str, "item.dataTime");
        baseViewHolder.setText(R.id.tv_hour, dateFormatUtil.formatHour(str));
        baseViewHolder.setText(R.id.tv_aqi, String.valueOf(aqiDayEntity.aqi));
        WeatherIndex.Aqi aqiLevel = WeatherIndex.instance.getAqiLevel(aqiDayEntity.aqi);
        // The badge is updated only when a level exists for the value.
        if (aqiLevel != null) {
            TextView textView = (TextView) baseViewHolder.getView(R.id.tv_level);
            textView.setTextColor(aqiLevel.getTextColor());
            textView.setBackgroundResource(aqiLevel.getShapeResId());
            textView.setText(aqiLevel.getCategory());
        }
    }
}
