/*
 * Shows life-index entries in a three-column grid with dividers between them. setDisplayDataInfo
 * copies the array, passes it through WeatherIndex.Companion.filterAndSortWeather and gives the
 * list to the adapter. setAdapterListener forwards the item click listener to that same adapter.
 * The adapter reference follows the attach and detach lifecycle, so calls made while it is null
 * have no effect.
 */
package com.ralveria.server.ctslink.function.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.PagerBinding;
import app.weather.adapter.ItemClickListener;
import app.weather.adapter.LifeIndexAdapter;
import app.ui.divider.DividerItemDecoration;
import app.util.WeatherIndex;

import java.util.List;

import kotlin.collections.ArraysKt;

import model.AirStationEntity;
import com.ralveria.server.ctslink.R;

/**
 * Grid of life-index entries, three per row. Listener and data are ignored while the adapter is
 * null (before inflation finishes, or while detached).
 */
public final class WeatherLifeIndexDisplay extends FrameLayout {
    public LifeIndexAdapter adapter;
    public final PagerBinding binding;

    public WeatherLifeIndexDisplay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_weather_life_index_layout, this, true);
    }

    public final void stopAnimation() {
        this.binding.leftIndexRecycler.stopScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // From here until the next attach, setAdapterListener and setDisplayDataInfo have no
        // effect.
        this.adapter = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The list still holds the adapter, its rows and listener after a detach: it is taken back.
        this.adapter = (LifeIndexAdapter) this.binding.leftIndexRecycler.getAdapter();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.adapter = new LifeIndexAdapter(getContext());
        // Three columns, so for example seven entries fill two full rows and put one entry in a
        // third row.
        this.binding.leftIndexRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.binding.leftIndexRecycler.setAdapter(this.adapter);
        // The decoration is added only in onFinishInflate, and adding it again would draw a second
        // divider on top of the first.
        this.binding.leftIndexRecycler.addItemDecoration(new DividerItemDecoration(1, Color.parseColor("#0FFFFFFF")));
        this.binding.leftIndexRecycler.setFocusable(false);
        this.binding.leftIndexRecycler.setNestedScrollingEnabled(false);
    }

    public final void setAdapterListener(ItemClickListener itemClickListener) {
        LifeIndexAdapter lifeIndexAdapter = this.adapter;
        if (lifeIndexAdapter != null) {
            lifeIndexAdapter.setListener(itemClickListener);
        }
    }

    public final void setDisplayDataInfo(AirStationEntity[] dataInfo) {
        // An empty array leaves the adapter's current data unchanged and does not clear the grid.
        if (dataInfo.length != 0) {
            // toMutableList makes a new list, so the caller's array is not affected by what
            // filterAndSortWeather does.
            List<AirStationEntity> list = ArraysKt.toMutableList(dataInfo);
            // The return value is ignored, so whatever this call filters or reorders must happen
            // in list itself.
            WeatherIndex.Companion.filterAndSortWeather(list);
            LifeIndexAdapter lifeIndexAdapter = this.adapter;
            if (lifeIndexAdapter != null) {
                lifeIndexAdapter.setData(list);
            }
        }
    }
}
