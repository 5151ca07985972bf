/*
 * Binds one day per row of a multi-day AQI chart: label, month-day date, AQI value, level badge
 * and a line segment drawn by AirLineView. The lowest and highest AQI across all rows are found
 * once, on the first bind after a new list. Every row shares that range, so all segments use the
 * same vertical scale. Each row also receives its neighbours' values so adjacent segments meet.
 */
package com.ralveria.server.ctslink.function.air.content;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralveria.server.ctslink.function.air.widget.AirLineView;
import com.ralveria.server.ctslink.R;

import app.util.DateFormatUtil;
import app.util.WeatherIndex;

import java.util.List;
import java.util.Objects;

import model.AqiDayEntity;

public final class Aqi15DayAdapter extends BaseQuickAdapter<AqiDayEntity, BaseViewHolder> {
    /**
     * -1 marks the range as not yet computed; convert fills both fields from the whole list.
     */
    public int maxValue = -1;
    public int minValue = -1;

    public Aqi15DayAdapter() {
        super(R.layout.adapter_air_item_15_days);
    }

    @Override
    public void setNewInstance(List<AqiDayEntity> list) {
        // Resetting after the new list is set makes the next bind rescan it instead of reusing the
        // old range.
        super.setNewInstance(list);
        this.maxValue = -1;
        this.minValue = -1;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AqiDayEntity aqiDayEntity) {
        Objects.requireNonNull(baseViewHolder, "holder");
        Objects.requireNonNull(aqiDayEntity, "item");
        baseViewHolder.setText(R.id.tv_day_label, aqiDayEntity.label);
        String str = aqiDayEntity.dataTime;
        Objects.requireNonNull(str, "item.dataTime");
        baseViewHolder.setText(R.id.tv_date, DateFormatUtil.formatMonthDay(str));
        if (this.maxValue <= 0) {
            for (AqiDayEntity day : getData()) {
                if (this.maxValue < 0) {
                    this.maxValue = day.aqi;
                }
                if (this.minValue < 0) {
                    this.minValue = day.aqi;
                }
                this.maxValue = Math.max(this.maxValue, day.aqi);
                this.minValue = Math.min(this.minValue, day.aqi);
            }
            // Widened only after the scan; inside the loop it fixed the range from the first rows.
            int min = this.minValue;
            int max = this.maxValue;
            // Widen a flat range so the line is not drawn at an edge.
            if (min == max) {
                // Example: if every day is at 40, min and max are both 40 and are widened to 20
                // and 60. A flat 0 stays 0 to 0, and because maxValue is then not above 0, the
                // scan repeats on every bind.
                this.minValue = min / 2;
                this.maxValue = max + (max / 2);
            }
        }
        baseViewHolder.setText(R.id.tv_aqi, String.valueOf(aqiDayEntity.aqi));
        AirLineView airLineView = (AirLineView) baseViewHolder.getView(R.id.air_line_view);
        // The first row has no left neighbour and the last row has no right one. Those segments
        // are turned off instead of reading outside the list.
        if (baseViewHolder.getAdapterPosition() == 0) {
            airLineView.setDrawLeftLine(false);
        } else {
            airLineView.setDrawLeftLine(true);
            airLineView.setLastValue(getData().get(baseViewHolder.getAdapterPosition() - 1).aqi);
        }
        airLineView.setMaxValue(this.maxValue);
        airLineView.setMinValue(this.minValue);
        airLineView.setCurrentValue(getData().get(baseViewHolder.getAdapterPosition()).aqi);
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            airLineView.setDrawRightLine(false);
        } else {
            airLineView.setDrawRightLine(true);
            airLineView.setNextValue(getData().get(baseViewHolder.getAdapterPosition() + 1).aqi);
        }
        // When no level matches the value, the badge is cleared, so a recycled row shows no other
        // day's level.
        WeatherIndex.Aqi aqiLevel = WeatherIndex.instance.getAqiLevel(aqiDayEntity.aqi);
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_level);
        if (aqiLevel != null) {
            textView.setTextColor(aqiLevel.getTextColor());
            textView.setBackgroundResource(aqiLevel.getShapeResId());
            textView.setText(aqiLevel.getCategory());
        } else {
            textView.setBackground(null);
            textView.setText(null);
        }
    }
}
