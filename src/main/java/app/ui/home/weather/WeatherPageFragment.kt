/*
 * Shows one city's weather page inside a HomeFragment. newInstance stores the city in the
 * arguments, onDataBind reads it back, and reloadWeatherData asks this page's own WeatherViewModel
 * to select it. Each emission of weatherInfoLiveData closes the refresh header, then either shows
 * the no-network state or fills the current, hourly, daily, life-index and almanac views and
 * pushes matching backgrounds to the parent. Scroll changes are recorded and forwarded to the
 * parent, and they are replayed on resume. Every resume reloads the city unless the calendar was
 * just opened.
 */
package app.ui.home.weather

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.R
import app.base.ui.BaseFragment
import app.databinding.WeatherHomeBaseBinding
import app.scenic.model.ChooseItem
import app.ui.permission.SharePopupWindow
import app.util.ClickThrottle
import app.util.WeatherIndex
import app.util.analytics.EventTracker
import app.util.analytics.PropsBuilder
import app.util.keyboard.ViewUtils
import app.weather.adapter.ItemClickListener
import com.ralveria.server.ctslink.function.calendar.CalendarActivity
import com.ralveria.server.ctslink.function.details.WeatherDetailsActivity
import com.ralveria.server.ctslink.function.home.HomeFragment
import com.ralveria.server.ctslink.function.home.WeatherViewModel
import model.AirStationEntity
import model.DailyBean
import model.RealtimeWeather
import model.WeatherInfo

@SuppressLint("LogNotTimber")
class WeatherPageFragment : BaseFragment<WeatherViewModel, WeatherHomeBaseBinding>() {

    /**
     * Holds only the first two entries of the latest daily forecast list. getDayForecasts hands
     * out this same list, so callers see later clears and refills.
     */
    private val dayForecasts = ArrayList<DailyBean>()
    private var locationInfo: ChooseItem? = null
    /**
     * Stays true until the first non-null weather arrives. Only while it is true does a reload
     * show the loading state, so later reloads refresh behind the data already shown.
     */
    private var shouldRefresh = true
    private var sharePopup: SharePopupWindow? = null
    /**
     * The last scrollY seen by the scroll listener; it is replayed to the parent on resume so the
     * parent matches this page's position.
     */
    private var scrollOffset: Int = 0
    /**
     * Set by the calendar click, so the next resume, on return from the calendar, neither reloads
     * nor replays the scroll.
     */
    private var skipNextResume = false

    companion object {
        /**
         * The key location_info must match the one onDataBind reads. Passing the city through the
         * arguments lets it be restored with the fragment.
         */
        fun newInstance(locationBean: ChooseItem): WeatherPageFragment =
            WeatherPageFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("location_info", locationBean)
                arguments = bundle
            }
    }

    override fun onPause() {
        super.onPause()
        stopAnimations()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached forecasts and the view model's selected city go with the view;
        // reloadWeatherData selects the city again from locationInfo.
        dayForecasts.clear()
        viewModel.clearSelectedCity()
    }

    override fun onResume() {
        super.onResume()
        stopAnimations()
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        // The reload is posted to the root view's message queue, so it runs after onResume returns
        // rather than inside it.
        binding.root.postDelayed({ reloadWeatherData() }, 0)
        if (scrollOffset >= 0) {
            // Replays the stored offset as a vertical scroll from 0, so the parent can react to
            // this page's position.
            forwardScrollChanged(binding.scrollView, 0, scrollOffset, 0, 0)
        }
    }

    override fun getViewModelClass(): Class<WeatherViewModel> = WeatherViewModel::class.java
    override fun getLayoutId(): Int = R.layout.fragment_weather_layout

    override fun initView() {
        // One view model per page: BaseFragment hands out the activity's, which every city page
        // would share (each page then showed whichever city loaded last).
        viewModel = ViewModelProvider(this).get(WeatherViewModel::class.java).also { it.setContext(requireContext()) }
        initTextColor()
        onDataBind()
        initListener()
    }

    /**
     * Passes the scroll through unchanged when the parent is a HomeFragment and does nothing
     * otherwise.
     */
    fun forwardScrollChanged(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (parentFragment is HomeFragment) {
            (parentFragment as HomeFragment).onWeatherScroll(
                view,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }
    }

    private fun updateHomeHeader(weatherInfo: RealtimeWeather) {
        if (parentFragment is HomeFragment) {
            val parentFragment = parentFragment as HomeFragment
            // The resource set is chosen from the weather code together with sunrise, sunset and
            // the current time. A missing second background layer becomes 0.
            val weatherRes = WeatherIndex.instance.getWeatherRes(
                weatherInfo.code,
                weatherInfo.sunrise,
                weatherInfo.sunset,
                weatherInfo.currentTime
            )
            val background = weatherRes.getBg()
            parentFragment.transitionBackground(background.getLayer0())
            parentFragment.setBackgroundImage(background.getLayer1()?.toInt() ?: 0)
            parentFragment.setTitleBackground(weatherRes.getTabBarResId())
            parentFragment.setBottomBarBackground(weatherRes.getBottomResId())
        }
    }

    private fun showSharePopup(dataInfo: AirStationEntity) {
        context?.let { context ->
            val title = "${dataInfo.name}：${dataInfo.brief}"
            val location = viewModel.selectedCity?.location?.name
            var weather = ""
            var aqi = ""
            viewModel.weatherInfoLiveData.value?.run {
                this.realtimeWeather?.run {
                    weather = "${weatherState} ${low}-${high}°"
                    aqi = dataInfo.description
                }
            }
            // The popup is built once, on first use, and reused for later shares.
            if (sharePopup == null) {
                sharePopup = SharePopupWindow(context)
            }
            sharePopup?.show(
                title,
                location,
                weather,
                aqi,
                WeatherIndex.instance.getWeatherFragmentLargeIcon(dataInfo)
            )
        }
    }

    private fun stopAnimations() {
        binding.scrollView.stopNestedScroll()
        binding.hourStateView.stopAnimation()
        binding.dayStateView.stopAnimation()
        binding.lifeIndexView.stopAnimation()
    }


    /**
     * When realtimeWeather is null, the state, hourly and daily views and the parent's backgrounds
     * keep their old content. A null daily list leaves dayForecasts unchanged. The life-index and
     * almanac views are updated in every case.
     */
    private fun fillWeatherDataDisplay(weatherInfo: WeatherInfo) {
        stopAnimations()
        weatherInfo.realtimeWeather?.let {
            binding.stateView.setDisplayDataInfo(it)
            binding.hourStateView.setWeatherData(weatherInfo.hourlyWeathers, it)
            binding.dayStateView.setWeatherData(weatherInfo.dailyWeathers, it)
            updateHomeHeader(it)
        }
        weatherInfo.dailyWeathers?.let {
            dayForecasts.clear()
            // Keeps indices 0 and 1 only, so a seven-day list leaves two entries.
            it.forEachIndexed { index, dailyBean ->
                if (index == 0 || index == 1) {
                    dayForecasts.add(dailyBean)
                }
            }
        }
        binding.lifeIndexView.setDisplayDataInfo(weatherInfo.daySuggestions)
        binding.suggestView.setDisplayData(
            weatherInfo.almanacDay,
            weatherInfo.realtimeWeather
        )
    }

    // 缓存数据
    fun getDayForecasts(): ArrayList<DailyBean> {
        return dayForecasts
    }

    private fun initTextColor() {
        binding.refreshHeader.findViewById<ImageView>(R.id.rotate_image_view)
            .setColorFilter(Color.WHITE)
        binding.refreshHeader.findViewById<ImageView>(R.id.load_success_image_view)
            .setColorFilter(Color.WHITE)
        binding.refreshHeader.findViewById<TextView>(R.id.text_view).setTextColor(Color.WHITE)
        binding.refreshHeader.findViewById<TextView>(R.id.load_success_text_view)
            .setTextColor(Color.WHITE)
    }

    private fun onDataBind() {
        viewModel.weatherInfoLiveData.observe(this) {
            // The header is closed first so that it stops on both outcomes. A null value shows the
            // no-network view and leaves shouldRefresh and the shown data as they were.
            binding.refreshLayout.finishRefresh()
            if (null == it) {
                binding.networkStateView.showNoNetwork()
                return@observe
            }
            shouldRefresh = false
            fillWeatherDataDisplay(it)
            ViewUtils.hide(binding.networkStateView)
        }
        arguments?.run {
            locationInfo = getParcelable<ChooseItem>("location_info")
        }
    }

    private fun initListener() {
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            when {
                // Pull-to-refresh is enabled only while the page sits at the top, that is, while
                // scrollY is 0 or less.
                scrollY <= 0 -> {
                    binding.refreshLayout.setEnableRefresh(true)
                }
                else -> {
                    binding.refreshLayout.setEnableRefresh(false)
                }
            }
            scrollOffset = scrollY
            forwardScrollChanged(
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }
        binding.stateView.setOnClickListener {
            openWeatherDetails()
        }
        binding.lifeIndexView.setAdapterListener(object : ItemClickListener {
            override fun onItemClick(
                position: Int,
                dataInfo: AirStationEntity
            ) {
                EventTracker.ClickTracker.trackEvent(
                    WeatherIndex.instance.getWeatherEvent(dataInfo),
                    "location",
                    "home"
                )
                showSharePopup(dataInfo)
            }
        })
        binding.suggestView.getCalendarView().setOnClickListener {
            // The flag is set before the activity starts, so the resume on return skips the
            // reload. The click is also tracked with location set to home.
            skipNextResume = true
            Intent(context, CalendarActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                EventTracker.trackEvent("event_calendar_click", PropsBuilder().run {
                    putProp("location", "home")
                    getProps()
                })
            }.also {
                startActivity(it)
            }
        }
        binding.networkStateView.setReloadButListener {
            reloadWeatherData()
        }
        // A pull reloads the place; the header closes with the answer, or after 2 s when the
        // answer is the data already shown (the view model then delivers nothing).
        binding.refreshLayout.setOnRefreshListener {
            reloadWeatherData()
            it.finishRefresh(2000)
        }
    }

    private fun openWeatherDetails() {
        // Opening proceeds only when isRapidClick returns true.
        if (!ClickThrottle.isRapidClick()) {
            return
        }
        context?.let {
            WeatherDetailsActivity.start(it)
        }
    }

    private fun reloadWeatherData() {
        if (shouldRefresh) {
            // The loading state is shown only before the first data arrives. With no locationInfo,
            // nothing is requested.
            binding.networkStateView.showLoading()
        }
        locationInfo?.let {
            viewModel.selectCity(it)
        }
    }
}
