/*
 * Shows the air-quality screen, built from one multi-section list that fills in as separate
 * LiveData streams in AirMainViewModel deliver data. Each location change clears the list, starts
 * a refresh and updates the title and the station provider's coordinates. Each later result is
 * added to the adapter as its own section, drawn by the item provider registered for it. A
 * no-network view covers missing locations and error state 1. The reload button and
 * pull-to-refresh reload data, and tapping a suggestion opens a reusable share popup.
 */
package com.ralveria.server.ctslink.function.air

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer

import app.base.ui.BaseFragment
import app.databinding.AirMainBinding
import app.util.keyboard.hideView as hide
import app.util.keyboard.showView as show
import app.air.describe.StationDistanceBean
import app.air.detail.Aqi15DayProvider
import app.air.detail.Aqi24HourProvider
import app.air.detail.AqiIndexProvider
import app.air.detail.AirStationProvider
import app.air.detail.NowProvider
import app.air.detail.SuggestProvider
import app.scenic.model.ChooseItem
import app.ui.permission.SharePopupWindow
import app.util.WeatherIndex
import app.util.analytics.Analytics
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.air.content.AirContentAdapter
import model.AqiDayEntity
import model.AqiSummary
import model.RealtimeWeather
import model.AirStationEntity

/**
 * 空气质量页
 */
class AirMainFragment : BaseFragment<AirMainViewModel, AirMainBinding>() {

    private val contentAdapter: AirContentAdapter = AirContentAdapter()
    /**
     * Kept as a field so each location change can pass it the new coordinates.
     */
    private val stationProvider = AirStationProvider()
    /**
     * Used both as a list section and to look up the header background for the current AQI level.
     */
    private val aqiLevelProvider = NowProvider()
    /**
     * Created on the first suggestion tap and reused after that.
     */
    private var popupWindow: SharePopupWindow? = null

    override fun getLayoutId(): Int = R.layout.fragment_air_main

    override fun getViewModelClass(): Class<AirMainViewModel> = AirMainViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks the activity's root content view to apply window insets again once this fragment's
        // view exists.
        activity?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.let { ViewCompat.requestApplyInsets(it) }
    }

    override fun initView() {
        setupReloadButton()
        // Providers are registered before the observers start delivering items to the adapter.
        setupRecyclerView()
        observeViewModel()
        setupRefreshLayout()
        // Giving the header a click listener makes it clickable, so taps on it do nothing and do
        // not reach views beneath.
        binding.headerLayout.setOnClickListener(NoOpClickListener)
    }

    private fun setupReloadButton() {
        binding.networkStateView.setReloadButListener(View.OnClickListener {
            binding.networkStateView.showLoading()
            // Re-checks the location, so a changed place is handled by the location observer.
            viewModel.checkLocationWhenResume()
            // An unchanged place posts nothing there, so its data are asked for again here.
            viewModel.loadAllData()
        })
    }

    private fun observeViewModel() {
        binding.viewModel = viewModel
        viewModel.realtimeWeather.observe(this, Observer { result: RealtimeWeather? ->
            if (result != null) {
                contentAdapter.addNow(result)
                binding.emptyLayout.setBackgroundResource(aqiLevelProvider.levelOf(result.aqi).background)
            }
        })

        viewModel.location.observe(this, Observer { location: ChooseItem? ->
            contentAdapter.setNewInstance(ArrayList())
            if (location != null) {
                binding.refreshLayout.finishRefresh()
                viewModel.refresh()
                binding.networkStateView.showLoading()
            } else {
                // A null location leaves the list empty; the title and location icon are still
                // cleared below.
                binding.networkStateView.showNoNetwork()
            }
            updateStationLocation(location)
            bindTitle(location)
        })
        viewModel.suggestions.observe(this, Observer {
            if (it != null) { contentAdapter.addSuggest(it) }
        })
        viewModel.realtimeAqi.observe(this, Observer { result: AqiSummary? ->
            if (result != null) {
                contentAdapter.addAqi(result)
            }
        })
        viewModel.hourlyAqis.observe(this, Observer { result: List<AqiDayEntity>? ->
            if (result != null) {
                contentAdapter.addHours24(result)
            }
        })
        viewModel.stations.observe(this, Observer { result: List<StationDistanceBean>? ->
            if (result != null) {
                contentAdapter.addStation(result)
            }
        })
        viewModel.dailyAqis.observe(this, Observer { result: List<AqiDayEntity>? ->
            if (result != null) {
                contentAdapter.addDays15(result)
            }
        })
        viewModel.errorState.observe(this, Observer { errorState ->
            binding.refreshLayout.finishRefresh()
            // Only the value 1 switches to the no-network view; any other value just stops the
            // refresh spinner.
            if (errorState != null && errorState == 1) {
                binding.networkStateView.showNoNetwork()
            }
        })
    }

    private fun setupRecyclerView() {
        binding.recyclerView.let {
            it.adapter = contentAdapter

            contentAdapter.addItemProvider(aqiLevelProvider)
            contentAdapter.addItemProvider(SuggestProvider(this::onSuggestClick))
            contentAdapter.addItemProvider(AqiIndexProvider())
            contentAdapter.addItemProvider(Aqi24HourProvider())
            // The station provider is given the view's lifecycle before it joins the adapter.
            stationProvider.lifecycleOwner = viewLifecycleOwner
            contentAdapter.addItemProvider(stationProvider)
            contentAdapter.addItemProvider(Aqi15DayProvider())
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.let { layout ->
            val refreshIcon: ImageView = layout.findViewById(R.id.sv_ptr_loading)
            refreshIcon.setColorFilter(Color.WHITE)
            val title: TextView = layout.findViewById(R.id.sv_txt_title)
            title.setTextColor(Color.WHITE)
            val lastUpdateTime: TextView = layout.findViewById(R.id.sv_txt_last_updated_time)
            lastUpdateTime.setTextColor(Color.WHITE)
            layout.setOnRefreshListener(OnRefreshListener {
                // Pulling reloads data without re-checking the location, unlike the reload button.
                viewModel.loadAllData()
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a location change made elsewhere is picked up on return.
        viewModel.checkLocationWhenResume()
        binding.recyclerView.isFocusable = false
        Analytics.trackEvent("event_air_quality_show")
    }

    private fun updateStationLocation(location: ChooseItem?) {
        location?.let { stationProvider.setLocation(it.lat, it.lon) }
    }

    private fun onSuggestClick(suggestion: AirStationEntity) {
        // Does nothing once the fragment is detached.
        val cxt = context ?: return
        // For example, name "A" and brief "B" give the title "A：B", joined by a full-width colon.
        val title = "${suggestion.name}：${suggestion.brief}"
        val currentCity = viewModel.location.value
        val locationName = if (currentCity != null) currentCity.location.name else null
        val weather = viewModel.realtimeWeather.value
        val weatherInfo: String
        val parseText: String
        if (weather != null) {
            // For example, state "Sunny", low 20 and high 28 give "Sunny 20-28°". The suggestion's
            // description is shown only when weather data exist; otherwise both texts are empty.
            weatherInfo = weather.weatherState + " " + weather.low + "-" + weather.high + "°"
            parseText = suggestion.description
        } else {
            weatherInfo = ""
            parseText = ""
        }
        if (popupWindow == null) {
            popupWindow = SharePopupWindow(cxt)
        }
        popupWindow?.show(title, locationName, weatherInfo, parseText, WeatherIndex.instance.getAirFragmentLargeIcon(suggestion))
        Analytics.trackEvent(WeatherIndex.instance.getHealthEvent(suggestion))
    }

    @SuppressLint("SetTextI18n")
    private fun bindTitle(location: ChooseItem?) {
        if (location == null) {
            binding.tvAirTitle.text = ""
            binding.ivLocation.hide()
        } else {
            val city = location.location
            // The city name is followed by the fixed suffix meaning "air quality"; the location
            // icon appears only for an item marked isLocation.
            binding.tvAirTitle.text = city.name + "空气质量"
            if (location.isLocation) {
                binding.ivLocation.show()
            } else {
                binding.ivLocation.hide()
            }
        }

    }
}
