/*
 * Shows a fifteen-day forecast as a horizontal strip of days. For the selected day it adds
 * conditions, air quality, a grid of base readings, an hourly chart and almanac data. initView
 * builds the two lists, subscribes to the view model and wires the listeners in that order,
 * because the day-click listener needs the adapter created first. onResume, the reload button and
 * pull-to-refresh each ask the view model to load; the forecast LiveData then fills the strip,
 * selects the first day and binds its detail. Tapping a day reselects it and rebinds the detail
 * from that day's data.
 */
package app.forecast.fifteen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseFragment
import app.databinding.AbstractForecastAltBinding
import app.scenic.model.ChooseItem
import app.ui.grid.decor.GridDividerDecoration
import app.util.ClickThrottle
import app.util.DistanceFormatter
import app.util.WeatherIndex
import app.util.analytics.EventTracker
import app.util.keyboard.ViewUtils
import app.weather.forecast.adapter.ForecastClickListener
import app.weather.forecast.adapter.ForecastDayAdapter
import app.weather.forecast.adapter.ForecastInfoAdapter
import app.weather.info.WeatherInfoItem
import com.baidu.mapapi.NetworkUtil
import com.zenralix.matrix.SystemInfo
import com.ralveria.server.ctslink.App
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.forecast.Forecast15DayViewModel
import com.ralveria.server.ctslink.function.main.MainActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import model.DayForecast
import weather.ForecastResponse
import model.RealtimeWeather
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Forecast15DayFragment : BaseFragment<Forecast15DayViewModel, AbstractForecastAltBinding>() {

    /**
     * Both adapters are created in setupRecyclerViews only when a context exists. Otherwise they
     * stay null and every later ?. call on them does nothing.
     */
    private var infoAdapter: ForecastInfoAdapter? = null
    private var dateAdapter: ForecastDayAdapter? = null
    /**
     * Created on the first refresh stamp and reused after that.
     */
    private var dateFormat: DateFormat? = null

    override fun getViewModelClass() = Forecast15DayViewModel::class.java

    override fun initView() {
        setupRecyclerViews()
        observeViewModel()
        setupListeners()
        binding.lunarCalendar.setTrackLocationValue("15forecast")
    }

    @SuppressLint("LogNotTimber")
    private fun fillWeatherDataDisplay(weatherInfo: ForecastResponse) {
        ViewUtils.hide(binding.networkStateView)
        // With no days list, the strip and detail keep their earlier contents, but the network
        // view is still hidden.
        val days = weatherInfo.days ?: return

        dateAdapter?.setItems(days.toList())

        // An empty list clears the strip but binds no detail.
        if (days.isNotEmpty()) {
            dateAdapter?.setSelectedPosition(0)

            val today = days[0]
            bindDayDetail(today)
        }
    }

    private fun setupRecyclerViews() {
        // Sent each time initView runs.
        EventTracker.onEvent("event_15forecast_page_show")
        binding.header.findViewById<ImageView>(R.id.close).setColorFilter(Color.WHITE)
        binding.header.findViewById<ImageView>(R.id.settings).setColorFilter(Color.WHITE)
        binding.header.findViewById<TextView>(R.id.locationName).setTextColor(Color.WHITE)
        binding.header.findViewById<TextView>(R.id.refreshDate).setTextColor(Color.WHITE)
        SystemInfo.d(binding.tvTitle, true)
        context?.let {
            dateAdapter = ForecastDayAdapter(it)
            binding.dateRecyclerView.apply {
                layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        it,
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                        false
                    )
                adapter = dateAdapter
                // Both lists sit inside the page's scroll view; turning off nested scrolling
                // leaves the scrolling to the outer view.
                isNestedScrollingEnabled = false

            }
            infoAdapter = ForecastInfoAdapter(it)
            binding.hourlyList.apply {
                // Three columns, so the six readings from populateBaseInfo fill two rows.
                layoutManager = GridLayoutManager(it, 3)
                adapter = infoAdapter
                addItemDecoration(GridDividerDecoration(it))
                isNestedScrollingEnabled = false

            }
        }
        // Added even when no context was available and the strip has no adapter.
        binding.dateRecyclerView.addOnScrollListener(ScrollListener())
    }

    private fun observeViewModel() {
        viewModel.cityLiveData.observe(this, Observer { location ->
            location?.let { setLocationTitle(it) }
        })
        // Every load result first ends the pull-to-refresh animation. A null result shows the
        // no-network state; otherwise the refresh time is stamped and the data filled in.
        viewModel.forecastLiveData.observe(this, Observer {
            binding.refreshLayout.finishRefresh()
            if (it == null) {
                binding.networkStateView.showNoNetwork()
                return@Observer
            }
            setRefreshDate()
            fillWeatherDataDisplay(it)
        })
    }

    private fun setupListeners() {
        dateAdapter?.setListener(object : ForecastClickListener {
            override fun onItemClick(position: Int, itemData: DayForecast) {
                dateAdapter?.setSelectedPosition(position)
                bindDayDetail(itemData)
            }
        })

        binding.locationBar.setOnClickListener(OnClickListener {
            // The action runs only when isRapidClick() returns true, and then only if
            // SystemInfo.u(activity) holds.
            if (ClickThrottle.isRapidClick()) {
                if (!SystemInfo.u(activity)) {
                    return@OnClickListener
                }
                EventTracker.onEvent("event_air_quality_click", "location", "15forecast")
                if (activity is MainActivity) {
                    val activity = activity as MainActivity
                    // Only a MainActivity host handles this. Inside any other activity the click
                    // is logged and nothing else happens.
                    activity.setSelectedItemFragment(3, "")
                }
            }
        })

        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Unlike loadWeather, this neither checks the network nor shows the loading view;
                // the forecast observer ends the refresh.
                viewModel.loadBaseData()

            }

        })
        binding.networkStateView.setReloadButListener { loadWeather() }
    }

    override fun onResume() {
        super.onResume()
        loadWeather()
    }

    /**
     * If the context is gone, the network check is skipped and loading still starts.
     */
    private fun loadWeather() {
        val context: Context? = context
        if (context != null) {
            if (!NetworkUtil.isNetworkAvailable(context)) {
                binding.networkStateView.showNoNetwork()
                return
            }
        }
        viewModel.loadBaseData()
        binding.networkStateView.showLoading()
    }

    @SuppressLint("SetTextI18n")
    private fun bindDayDetail(day: DayForecast?) {
        // Same guard as populateBaseInfo: when SystemInfo.u(activity) is false, nothing is bound.
        if (!SystemInfo.u(activity)) {
            return
        }
        day?.let {
            // Everything except the almanac and the scroll reset depends on realtime. A day
            // without it keeps the previous conditions on screen.
            it.realtime?.let { realtime ->
                val weatherRes =
                    WeatherIndex.instance.getWeatherRes(
                        realtime.code,
                        realtime.sunrise,
                        realtime.sunset,
                        realtime.currentTime
                    )
                val weatherInfoDrawable =
                    AppCompatResources.getDrawable(requireActivity(), weatherRes.iconResId)
                // setCompoundDrawablesRelative draws a drawable at its bounds, so without these it
                // would show at zero size.
                weatherInfoDrawable?.setBounds(
                    0,
                    0,
                    weatherInfoDrawable.intrinsicWidth,
                    weatherInfoDrawable.intrinsicHeight
                )
                val bg = weatherRes.bg
                binding.dividerTop.setBackgroundResource(bg.detailBg)
                binding.tvWeatherState.text = realtime.weatherState
                // Example: a low of 12 and a high of 20 give "12-20°".
                binding.tvTemperatureRange.text =
                    "${realtime.low}-${realtime.high}°"
                binding.tvWeatherState.setCompoundDrawablesRelative(
                    weatherInfoDrawable,
                    null,
                    null,
                    null
                )

                binding.tvAirQuality.text = realtime.aqi.toString()
                binding.subtitleText.text = realtime.aqiLevel
                val aqiLevel = WeatherIndex.instance.getAqiLevel(realtime.aqi)
                binding.tvAqiInfluence.text = aqiLevel?.influence

                populateBaseInfo(realtime)

                binding.hourlyView.setWeatherBaseInfo(realtime)
                // A null hours list leaves the hourly group as it was; an empty one hides it.
                it.hours?.let { data ->
                    if (data.isEmpty()) {
                        ViewUtils.hide(binding.groupWeather24Hours)
                    } else {
                        ViewUtils.show(binding.groupWeather24Hours)
                        binding.hourlyView.setForecastData(data.toList(), realtime)
                    }
                }
            }

            it.almanac?.let { almanac ->
                binding.lunarCalendar.setDisplayDataInfo(almanac)
            }
            // Each bind returns the page to its top, so the new day's detail is seen from the
            // start.
            binding.scrollView.smoothScrollTo(0, 0)
        }
    }

    private fun populateBaseInfo(info: RealtimeWeather) {
        if (!SystemInfo.u(activity)) {
            return
        }
        val res = requireActivity().resources
        val items = mutableListOf<WeatherInfoItem>()

        // Each value carries its unit as text. For example, humidity 65 becomes "65%" and pressure
        // 1013 becomes "1013hPa".
        items.add(
            WeatherInfoItem(
                label = res.getString(R.string.precipitation_probability),
                value = "${info.precipitationProbability}%"
            )
        )

        items.add(
            WeatherInfoItem(
                label = res.getString(R.string.humidity),
                value = "${info.humidity}%"
            )
        )

        items.add(
            WeatherInfoItem(
                label = res.getString(R.string.pressure),
                value = "${info.pressure}hPa"
            )
        )

        // For wind, both the label and the value come from the data rather than from resources.
        items.add(
            WeatherInfoItem(
                label = info.windDir,
                value = info.windClass
            )
        )

        val level = WeatherIndex.instance.getWindLevelName(info.uvIndex)
        items.add(
            WeatherInfoItem(
                label = res.getString(R.string.ultraviolet_rays),
                value = level
            )
        )

        val formatDistance = DistanceFormatter.instance.formatDistance(info.visibility)
        items.add(
            WeatherInfoItem(
                label = res.getString(R.string.visibility),
                value = formatDistance
            )
        )
        infoAdapter?.setItems(items)
    }

    private fun setLocationTitle(item: ChooseItem) {
        binding.tvTitle.text = item.location.name
        // The location icon goes at the end of the title only when isLocation is set. Other
        // entries clear all compound drawables, so an earlier icon is not left behind.
        if (item.isLocation) {
            val drawable = AppCompatResources.getDrawable(App.instance, R.drawable.function_ic_location)
            drawable?.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
            binding.tvTitle.setCompoundDrawablesRelative(
                null,
                null,
                drawable,
                null
            )
        } else binding.tvTitle.setCompoundDrawablesRelative(
            null,
            null,
            null,
            null
        )
    }

    @SuppressLint("SetTextI18n")
    private fun setRefreshDate() {
        if (dateFormat == null) {
            dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        }
        // Shows the current local time as HH:mm followed by a fixed suffix, e.g. 09:05 at five
        // past nine.
        binding.dateText.text = "${dateFormat?.format(Date())} 更新"
    }

    override fun getLayoutId() = R.layout.fragment_forecast_15_day_layout


    companion object Factory {
        /**
         * Always returns a new fragment carrying the given bundle, which may be null.
         */
        fun newInstance(bundle: Bundle? = null): Forecast15DayFragment? {
            val fragment = Forecast15DayFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private class ScrollListener() : RecyclerView.OnScrollListener() {
        /**
         * Logs the event once for every drag that starts on the date strip; the settling and idle
         * states are ignored.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    EventTracker.onEvent("event_slide_15forecast_show", "location", "15forecast")
                }
            }
        }

    }


}
