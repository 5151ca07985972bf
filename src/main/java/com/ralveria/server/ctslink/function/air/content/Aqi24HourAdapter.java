package com.ralveria.server.ctslink.function.air.content;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DateFormatUtil;
import app.util.WeatherIndex;

import kotlin.jvm.internal.Intrinsics;

import model.AqiDayEntity;

/**
 * Hourly row showing the formatted hour, AQI value and level badge.
 */
public final class Aqi24HourAdapter extends BaseQuickAdapter<AqiDayEntity, BaseViewHolder> {
    public Aqi24HourAdapter() {
        // Mask 2 leaves the initial data list at the library default.
        super(2131492916);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AqiDayEntity aqiDayEntity) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(aqiDayEntity, "item");
        DateFormatUtil dateFormatUtil = DateFormatUtil.INSTANCE;
        String str = aqiDayEntity.dataTime;
        Intrinsics.checkNotNullExpressionValue(str, "item.dataTime");
        baseViewHolder.setText(2131296988, dateFormatUtil.formatHour(str));
        baseViewHolder.setText(2131296950, String.valueOf(aqiDayEntity.aqi));
        // When no level matches the value, the badge view is left untouched.
        WeatherIndex.Aqi aqiLevel = WeatherIndex.instance.getAqiLevel(aqiDayEntity.aqi);
        if (aqiLevel != null) {
            TextView textView = (TextView) baseViewHolder.getView(2131296974);
            textView.setTextColor(aqiLevel.getTextColor());
            textView.setBackgroundResource(aqiLevel.getShapeResId());
            textView.setText(aqiLevel.getCategory());
        }
    }
}
