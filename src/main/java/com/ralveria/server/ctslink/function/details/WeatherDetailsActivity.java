/*
 * Activity that shows a detail screen for a multi-day forecast. The view model supplies two
 * LiveData streams. City changes rebuild the title, and each forecast response fills the day strip
 * and binds its first day. bindDayInfo fills every section for one day: header, base-info grid,
 * 24-hour chart, hourly air quality, almanac and suggestions. It records that day in currentItem,
 * which shareSuggestion later reads. Adapters are created in initViews before setListeners
 * attaches to them. onDetachedFromWindow clears and drops them, so every later use null-checks
 * them first.
 */
package com.ralveria.server.ctslink.function.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.NetworkUtil;
import com.zenralix.matrix.SystemInfo;
import com.ralveria.server.ctslink.App;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.common.base.BaseActivity;
import com.ralveria.server.ctslink.function.air.AqiDescribeActivity;
import com.ralveria.server.ctslink.function.air.content.Aqi24HourAdapter;
import com.ralveria.server.ctslink.function.forecast.widget.ForecastWeather24HourView;

import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.databinding.AbstractForecastBinding;
import app.ui.permission.SharePopupWindow;
import app.weather.main.core.ext.ViewExt;
import app.weather.index.adapter.DailyIndexAdapter;
import app.weather.index.adapter.IndexClickListener;
import app.weather.index.adapter.IndexDetailAdapter;
import app.weather.index.adapter.LifeIndexAdapter;
import app.weather.index.adapter.LifeIndexClickListener;
import app.ui.grid.decor.GridDividerDecoration;
import app.weather.info.WeatherInfoItem;
import app.ui.ScrollReportListener;
import app.scenic.model.ChooseItem;
import app.scenic.model.LocationDetail;
import app.util.DistanceFormatter;
import app.util.WeatherIndex;
import app.util.analytics.EventTracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;

import model.AlmanacDay;
import model.DayForecast;
import weather.ForecastResponse;
import model.HourWeather;
import model.AqiDayEntity;
import model.AirStationEntity;
import model.RealtimeWeather;

public final class WeatherDetailsActivity extends BaseActivity<WeatherDetailsViewModel, AbstractForecastBinding> {
    /**
     * Single shared instance that holds the start helper used by the static start method below.
     */
    public static final Companion Companion = new Companion();
    /**
     * The four adapters are created in initViews and set to null on detach. Each reader checks
     * them for null and skips its update if one is gone.
     */
    public DailyIndexAdapter dateAdapter;
    public IndexDetailAdapter baseInfoAdapter;
    public Aqi24HourAdapter hourAdapter;
    public LifeIndexAdapter indexAdapter;

    public SharePopupWindow shareHelper;
    /**
     * Created lazily by updateRefreshTime and reset on detach. It is rebuilt on the next refresh,
     * using the locale current at that moment.
     */
    public DateFormat dateFormat;
    /**
     * Last day handed to bindDayInfo after its first guard, or null. shareSuggestion reads it to
     * fill in the weather text and description.
     */
    public DayForecast currentItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_details;
    }

    @Override
    public Class<WeatherDetailsViewModel> getViewModelClass() {
        return WeatherDetailsViewModel.class;
    }

    @Override
    public void initView() {
        // The order matters here. setListeners attaches only to adapters that already exist, so
        // running it before initViews would silently skip the date and suggestion click listeners.
        initViews();
        observeData();
        setListeners();
        getBinding().almanacView.setTrackLocationValue("weather_details");
    }

    public final void initViews() {
        EventTracker.instance.track("event_wrather_details_page_show", "location", "home");

        // The title bar icons and texts below are tinted white.
        SystemInfo.d(getBinding().header, true);

        ((ImageView) getBinding().titleBar.findViewById(R.id.calendar_id)).setColorFilter(Color.WHITE);
        ((ImageView) getBinding().titleBar.findViewById(R.id.share_image_id)).setColorFilter(Color.WHITE);
        ((TextView) getBinding().titleBar.findViewById(R.id.weather_caption)).setTextColor(Color.WHITE);
        ((TextView) getBinding().titleBar.findViewById(R.id.weather_region)).setTextColor(Color.WHITE);

        dateAdapter = new DailyIndexAdapter(this);
        RecyclerView recyclerView = getBinding().dateRecyclerView;
        recyclerView.setAdapter(dateAdapter);
        recyclerView = getBinding().dateRecyclerView;
        // The days scroll sideways in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView = getBinding().dateRecyclerView;
        // The strip stays out of nested scrolling, so its drags are not passed on as nested scroll
        // events to the enclosing scroll view.
        recyclerView.setNestedScrollingEnabled(false);

        baseInfoAdapter = new IndexDetailAdapter(this);
        recyclerView = getBinding().baseInfoView;
        // Three columns: the six items built by fillBaseInfo lay out as two rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView = getBinding().baseInfoView;
        recyclerView.setAdapter(baseInfoAdapter);
        getBinding().baseInfoView.addItemDecoration(new GridDividerDecoration(this));
        recyclerView = getBinding().baseInfoView;
        recyclerView.setNestedScrollingEnabled(false);

        indexAdapter = new LifeIndexAdapter(this);
        recyclerView = getBinding().leftIndexRecycler;
        recyclerView.setAdapter(indexAdapter);
        recyclerView = getBinding().leftIndexRecycler;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView = getBinding().leftIndexRecycler;
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter takes no context, and rvHours keeps whatever layout manager the layout gives
        // it.
        hourAdapter = new Aqi24HourAdapter();
        recyclerView = getBinding().rvHours;
        recyclerView.setAdapter(hourAdapter);
        getBinding().weather24Hours.setLogLocation("weather_details");
    }

    public final void observeData() {
        // A null city is ignored, so the title keeps the last name it showed.
        getViewModel().getCityLiveData().observe(this, new Observer<ChooseItem>() {

            @Override
            public final void onChanged(ChooseItem chooseItem) {
                if (chooseItem != null) {
                    bindTitle(chooseItem);
                }
            }
        });
        getViewModel().getForecastLiveData().observe(this, new Observer<ForecastResponse>() {

            @Override
            public final void onChanged(ForecastResponse forecastResponse) {
                // The pull-to-refresh spinner is stopped before the null check, so it ends on both
                // a failed and a successful load.
                getBinding().refreshLayout.finishRefresh();
                if (forecastResponse == null) {
                    getBinding().networkStateView.showNoNetwork();
                    return;
                }

                // The forecast is rendered before the time stamp is updated, so the update time is
                // written only when days were handled. The status view is hidden only on success.
                renderForecast(forecastResponse);
                updateRefreshTime();

                ViewExt.hide(getBinding().networkStateView);
            }
        });

        // The first request is sent after both observers are registered, so its result reaches
        // them.
        loadData();
    }

    @SuppressLint({"LogNotTimber"})
    public final void renderForecast(ForecastResponse response) {
        DayForecast[] days = response.days;
        // A null day array returns early and leaves the previous list and sections unchanged. An
        // empty array empties the strip but binds no day, so the sections keep the old day's
        // content.
        if (days == null) {
            return;
        }
        DailyIndexAdapter dateAdapter = this.dateAdapter;
        if (dateAdapter != null) {
            dateAdapter.setItems(ArraysKt.toList(days));
        }
        if (days.length != 0) {
            DailyIndexAdapter dateAdapter2 = this.dateAdapter;
            if (dateAdapter2 != null) {
                // Each new response resets the selection to the first day, even if another day was
                // picked before the refresh.
                dateAdapter2.setSelectedPosition(0);
            }
            bindDayInfo(days[0]);
        }
    }


    public final void setListeners() {
        DailyIndexAdapter dailyIndexAdapter = this.dateAdapter;
        if (dailyIndexAdapter != null) {
            dailyIndexAdapter.setListener(new IndexClickListener() {
                @Override
                public void onItemClick(int position, DayForecast itemData) {
                    // A tap moves the highlight and then rebinds every section for the tapped day.
                    DailyIndexAdapter dateAdapter = WeatherDetailsActivity.this.dateAdapter;
                    if (dateAdapter != null) {
                        dateAdapter.setSelectedPosition(position);
                    }
                    bindDayInfo(itemData);
                }
            });
        }
        getBinding().iconSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        getBinding().tvAirQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventTracker.instance.track("event_air_quality_click", "location", "weather_details");
                final Intent intent = new Intent(WeatherDetailsActivity.this, AqiDescribeActivity.class);
                // If an air-quality screen is already in the task, the activities above it are
                // finished instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        getBinding().refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                // A pull-to-refresh goes straight to the view model. Unlike loadData, it does not
                // check the network or show the loading state.
                getViewModel().loadBaseData();
            }
        });
        LifeIndexAdapter lifeIndexAdapter = this.indexAdapter;
        if (lifeIndexAdapter != null) {
            lifeIndexAdapter.setListener(new LifeIndexClickListener() {
                @Override
                public void onItemClick(int position, AirStationEntity dataInfo) {
                    shareSuggestion(dataInfo);
                }
            });
        }
        getBinding().networkStateView.setReloadButListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                loadData();
            }
        });
        getBinding().dateRecyclerView.addOnScrollListener(new ScrollListener());
        // The hourly air-quality list reports its drags with its own event name, through a shared
        // listener class.
        getBinding().rvHours.addOnScrollListener(new ScrollReportListener("event_slide_24air_quality_show", "weather_details"));
    }

    public final void loadData() {
        // When no network is available, no request is made. The status view shows its no-network
        // state, and its reload button calls back in here.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            getBinding().networkStateView.showNoNetwork();
            return;
        }
        getViewModel().loadBaseData();
        // The loading state is shown after the request is made. The forecast observer later hides
        // the status view on success, or switches it to no-network on a null response.
        getBinding().networkStateView.showLoading();
    }

    @SuppressLint({"SetTextI18n"})
    public final void bindDayInfo(DayForecast day) {
        // This guard returns before currentItem is set, so a rejected call leaves the previously
        // bound day in place for sharing.
        if (!SystemInfo.u(this)) {
            return;
        }
        // currentItem is assigned before the null check, so binding null clears it but changes no
        // views.
        currentItem = day;
        if (day == null) {
            return;
        }

        RealtimeWeather realtimeWeather = day.realtime;
        if (realtimeWeather != null) {
            WeatherIndex weatherIndex = WeatherIndex.instance;
            // The icon and background are chosen from the weather code together with sunrise,
            // sunset and the current time.
            final WeatherIndex.WeatherRes res = weatherIndex.getWeatherRes(realtimeWeather.code, realtimeWeather.sunrise, realtimeWeather.sunset, realtimeWeather.currentTime);
            final Drawable drawable = AppCompatResources.getDrawable(this, res.getIconResId());
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            getBinding().iconAir.setImageResource(res.getIconResId());
            WeatherIndex.WeatherBg bgRes = res.getBg();

            getBinding().cardFive.setBackgroundResource(bgRes.getDetailBg());

            TextView textView = getBinding().tvTemperatureRange;
            // High comes first: a high of 28 and a low of 19 show as "28-19°".
            textView.setText(realtimeWeather.high + "-" + realtimeWeather.low + "\u00b0");
            textView = getBinding().tvWeatherState;
            textView.setText(realtimeWeather.weatherState);
            textView = getBinding().tvAirQuality;
            textView.setText("空气" + realtimeWeather.aqi);
            textView = getBinding().tvAqiInfluence;
            WeatherIndex.Aqi aqi = weatherIndex.getAqiLevel(realtimeWeather.aqi);
            // An AQI with no known level clears the influence text rather than keeping the old
            // one.
            textView.setText(aqi != null ? aqi.getInfluence() : null);

            // The grid and chart are refreshed only when the day has realtime data. Otherwise they
            // keep the previous day's values.
            fillBaseInfo(realtimeWeather);
            getBinding().weather24Hours.setWeatherBaseInfo(realtimeWeather);
            HourWeather[] hours = day.hours;
            // A null hour array leaves the chart's visibility as it was. An empty array hides both
            // the chart and the divider above it.
            if (hours != null) {
                if (hours.length != 0) {
                    ForecastWeather24HourView forecastWeather24HourView = getBinding().weather24Hours;
                    ViewExt.show(forecastWeather24HourView);
                    View view = getBinding().lineFirst;
                    ViewExt.show(view);
                    getBinding().weather24Hours.setForecastData(ArraysKt.toList(hours), realtimeWeather);
                } else {
                    ForecastWeather24HourView forecastWeather24HourView = getBinding().weather24Hours;
                    ViewExt.hide(forecastWeather24HourView);
                    View view = getBinding().lineFirst;
                    ViewExt.hide(view);
                }
            }
        }

        AqiDayEntity[] hourAqis = day.hourlyAqis;
        // An empty hourly list hides the whole section. A non-empty list replaces the adapter
        // contents with a new mutable list built from the array.
        if (hourAqis.length == 0) {
            LinearLayout linearLayout = getBinding().llContent24Hours;
            ViewExt.hide(linearLayout);
        } else {
            LinearLayout linearLayout = getBinding().llContent24Hours;
            ViewExt.show(linearLayout);
            Aqi24HourAdapter adapter = this.hourAdapter;
            if (adapter != null) {
                AqiDayEntity[] hourAqis2 = day.hourlyAqis;
                adapter.setNewInstance(ArraysKt.toMutableList(hourAqis2));
            }
        }
        AlmanacDay almanac = day.almanac;
        // A missing almanac leaves the previous day's almanac on screen.
        if (almanac != null) {
            getBinding().almanacView.setDisplayDataInfo(almanac);
        }

        AirStationEntity[] suggestions = day.daySuggestions;

        // The divider, heading, second line and grid are shown or hidden together. Null and empty
        // are treated alike.
        if (suggestions != null && suggestions.length != 0) {
            View lineSecond = getBinding().lineSecond;
            ViewExt.show(lineSecond);

            TextView tvLeftIndex = getBinding().tvLeftIndex;
            ViewExt.show(tvLeftIndex);

            View lineLeftIndex = getBinding().lineLeftIndex;
            ViewExt.show(lineLeftIndex);

            RecyclerView leftIndexRecycler = getBinding().leftIndexRecycler;
            ViewExt.show(leftIndexRecycler);

            LifeIndexAdapter lifeIndexAdapter = this.indexAdapter;
            if (lifeIndexAdapter != null) {
                AirStationEntity[] suggestions2 = day.daySuggestions;
                lifeIndexAdapter.setItems(suggestions2);
            }
        } else {
            View lineSecond = getBinding().lineSecond;
            ViewExt.hide(lineSecond);

            TextView tvLeftIndex = getBinding().tvLeftIndex;
            ViewExt.hide(tvLeftIndex);

            View lineLeftIndex = getBinding().lineLeftIndex;
            ViewExt.hide(lineLeftIndex);

            RecyclerView leftIndexRecycler = getBinding().leftIndexRecycler;
            ViewExt.hide(leftIndexRecycler);
        }

        // Every bind scrolls back to the top, so picking a day lands the user at the header.
        getBinding().scrollView.smoothScrollTo(0, 0);
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateRefreshTime() {
        if (dateFormat == null) {
            // The two-digit 24-hour pattern makes 2:05 pm show as "14:05".
            dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
        TextView textView = getBinding().dateText;
        StringBuilder stringBuilder = new StringBuilder();
        DateFormat dateFormat2 = dateFormat;
        // The device's clock at the moment of the update is used, not a time from the response. It
        // is followed by a fixed suffix, as in "14:05 更新".
        stringBuilder.append(dateFormat2 != null ? dateFormat2.format(new Date()) : null);
        stringBuilder.append(" 更新");
        textView.setText(stringBuilder.toString());
    }

    public final void bindTitle(ChooseItem chooseItem) {
        TextView textView = getBinding().tvTitle;
        textView.setText(chooseItem.getLocation().getName());

        if (chooseItem.isLocation()) {
            // Bounds are set by hand because setCompoundDrawablesRelative draws at the bounds the
            // drawable already has.
            final Drawable drawable = AppCompatResources.getDrawable(App.Companion.getInstance(), R.drawable.ic_detail_location);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }

            getBinding().tvTitle.setCompoundDrawablesRelative(null, null, drawable, null);
        } else {
            // The icon is removed for other cities, so switching away from the located city does
            // not keep a stale marker.
            getBinding().tvTitle.setCompoundDrawablesRelative(null, null, null, null);
        }
    }

    public final void fillBaseInfo(RealtimeWeather weatherBaseInfo) {
        if (!SystemInfo.u(this)) {
            return;
        }
        // Six items are built in a fixed order, which fills the three-column grid in two rows.
        List<WeatherInfoItem> items = new ArrayList<>();
        String precipitationLabel = getResources().getString(R.string.precipitation_probability);
        // Numbers get their unit appended as plain text: a humidity of 40 shows as "40%" and a
        // pressure of 1013 as "1013hPa".
        items.add(new WeatherInfoItem(precipitationLabel, weatherBaseInfo.precipitationProbability + "%"));

        String humidityLabel = getResources().getString(R.string.humidity);
        items.add(new WeatherInfoItem(humidityLabel, weatherBaseInfo.humidity + "%"));

        String pressureLabel = getResources().getString(R.string.pressure);
        items.add(new WeatherInfoItem(pressureLabel, weatherBaseInfo.pressure + "hPa"));

        String windDir = weatherBaseInfo.windDir;
        String windClass = weatherBaseInfo.windClass;
        // Unlike its neighbours, this item uses the wind direction itself as the label and the
        // wind class as the value, with no resource string.
        items.add(new WeatherInfoItem(windDir, windClass));

        String uvLabel = getResources().getString(R.string.ultraviolet_rays);
        items.add(new WeatherInfoItem(uvLabel, WeatherIndex.instance.getWindLevelName(weatherBaseInfo.uvIndex)));

        String visibilityLabel = getResources().getString(R.string.visibility);
        items.add(new WeatherInfoItem(visibilityLabel, DistanceFormatter.instance.formatDistance(weatherBaseInfo.visibility)));

        IndexDetailAdapter indexDetailAdapter = this.baseInfoAdapter;
        // The list is built before the adapter check, so after detach the work is done and then
        // dropped.
        if (indexDetailAdapter == null) {
            return;
        }
        indexDetailAdapter.setItems(items);
    }

    public final void shareSuggestion(AirStationEntity index) {
        EventTracker eventTracker = EventTracker.instance;
        WeatherIndex weatherIndex = WeatherIndex.instance;
        // The event name is worked out from the tapped suggestion, so each suggestion reports
        // separately.
        eventTracker.track(weatherIndex.getWeatherEvent(index), "location", "weather_details");

        // The title joins the name and brief with a full-width colon.
        String title = index.name + "\uff1a" + index.brief;
        ChooseItem chooseItem = getViewModel().getCityLiveData().getValue();
        LocationDetail locationDetail;
        String cityName;
        // The city comes from the LiveData's current value. With no city loaded yet, it is passed
        // as null.
        if (chooseItem != null && (locationDetail = chooseItem.getLocation()) != null) {
            cityName = locationDetail.getName();
        } else {
            cityName = null;
        }
        // Both stay empty when no day is bound, so the popup still opens with only the title and
        // city. A day without realtime data leaves only the weather text empty.
        String weatherText = "";
        String description = weatherText;
        DayForecast dayForecast = this.currentItem;
        if (dayForecast != null) {
            RealtimeWeather realtimeWeather = dayForecast.realtime;
            if (realtimeWeather != null) {
                // A state of "Sunny" with a high of 28 and a low of 19 becomes "Sunny 28-19°".
                weatherText = realtimeWeather.weatherState + ' ' + realtimeWeather.high + '-' + realtimeWeather.low + '\u00b0';
            }
            description = index.description;
        }

        // The popup is created once and reused for later shares. It is not released on detach.
        if (shareHelper == null) {
            shareHelper = new SharePopupWindow(this);
        }
        SharePopupWindow share = shareHelper;
        if (share != null) {
            share.show(title, cityName, weatherText, description, weatherIndex.getWeatherFragmentLargeIcon(index));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both list adapters are cleared before all references are dropped. Later callbacks then
        // find null and skip their updates.
        LifeIndexAdapter lifeIndexAdapter = this.indexAdapter;
        if (lifeIndexAdapter != null) {
            lifeIndexAdapter.clear();
        }
        DailyIndexAdapter dailyIndexAdapter = this.dateAdapter;
        if (dailyIndexAdapter != null) {
            dailyIndexAdapter.clear();
        }
        dateAdapter = null;
        baseInfoAdapter = null;
        indexAdapter = null;
        dateFormat = null;
        currentItem = null;
        hourAdapter = null;
    }

    /** Kotlin callers (WeatherPageFragment) cannot reach the Companion field's start. */
    public static void start(Context context) {
        // Delegates to the shared instance so callers need no reference to it.
        Companion.start(context);
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            final Intent intent = new Intent(context, WeatherDetailsActivity.class);
            // If this screen is already in the task, the activities above it are finished instead
            // of a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
