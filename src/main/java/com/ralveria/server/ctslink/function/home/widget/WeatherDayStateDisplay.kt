/*
 * A home-screen widget that shows daily forecasts in a single RecyclerView and switches it between
 * a vertical list adapter, which gets at most seven days, and a horizontal trend adapter, which
 * gets every day passed in. Both adapters are created in onFinishInflate, and the tab clicks swap
 * the layout manager and the adapter. setWeatherData pushes data into whichever adapters currently
 * exist. Detaching drops both adapters, and re-attaching rebuilds them from the adapter still set
 * on the list, then replays its stored days.
 */
package com.ralveria.server.ctslink.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.DayStateDisplayBinding
import app.weather.adapter.DailyForecastAdapter
import app.weather.adapter.TemperatureTrendAdapter
import app.util.analytics.EventTracker
import com.ralveria.server.ctslink.function.main.MainActivity
import kotlin.math.min
import model.DailyBean
import model.RealtimeWeather

class WeatherDayStateDisplay : FrameLayout {

    /**
     * Inflated with attachToRoot true while the property initializers run, so the binding is ready
     * before onFinishInflate wires up the list.
     */
    private val binding: DayStateDisplayBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_weather_day_state_display, this, true)

    /**
     * Null before onFinishInflate and after a detach; callers reach both adapters only through
     * safe calls.
     */
    private var listAdapter: DailyForecastAdapter? = null
    private var trendAdapter: TemperatureTrendAdapter? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @SuppressLint("ClickableViewAccessibility")
    private fun initRecyclerView() {
        listAdapter = DailyForecastAdapter(context)
        trendAdapter = TemperatureTrendAdapter(context)
        // The widget opens on the trend tab. The analytics event is logged only in the list
        // branch, so this initial switch logs nothing.
        switchTab(false)
        binding.dayRecyclerView.isFocusable = false
        binding.dayRecyclerView.isNestedScrollingEnabled = false
        // The detector's result is returned, so only the events it reports as handled, such as the
        // tap-up, are consumed. Drags still go to the RecyclerView's own scrolling.
        binding.dayRecyclerView.setOnTouchListener(object : View.OnTouchListener {
            private val gestureDetector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        // Only a MainActivity host reacts to the tap; in any other context the tap
                        // is consumed and nothing happens.
                        if (context is MainActivity) {
                            (context as MainActivity).setSelectedItemFragment(1)
                        }
                        return true
                    }
                })

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(event)
            }
        })
        binding.dayRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires once when a drag starts, not while it continues or settles, so each
                    // user swipe logs at most one event.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        EventTracker.logEventWithParam(
                            "event_slide_15forecast_show",
                            "location",
                            "home"
                        )
                    }
                }
            }
        )
    }

    private fun initTabClicks() {
        binding.tvList.setOnClickListener { switchTab(true) }
        binding.tvTrend.setOnClickListener { switchTab(false) }
    }

    fun setWeatherData(weathers: Array<DailyBean?>?, realtimeWeather: RealtimeWeather) {
        if (weathers == null) {
            return
        }
        val list = weathers.toList()
        // With 15 days the list tab gets days 0 to 6; with 5 days it gets all 5. Null entries are
        // passed through unchanged.
        val num = min(list.size, 7)
        // Between detach and the next attach both adapters are null, so updates are dropped.
        listAdapter?.setData(list.subList(0, num), realtimeWeather)
        trendAdapter?.setData(list, realtimeWeather)
    }

    fun stopAnimation() {
        binding.dayRecyclerView.stopScroll()
    }

    private fun switchTab(select: Boolean) {
        if (select) {
            EventTracker.logEvent("event_15forecast_list_click")
            binding.tvList.isSelected = true
            binding.tvTrend.isSelected = false
            // A new layout manager is set on every switch because the same RecyclerView hosts both
            // orientations.
            binding.dayRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.dayRecyclerView.adapter = listAdapter
        } else {
            binding.tvList.isSelected = false
            binding.tvTrend.isSelected = true
            binding.dayRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.dayRecyclerView.adapter = trendAdapter
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initRecyclerView()
        initTabClicks()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // onAttachedToWindow gets them back when the view is attached again (a page scrolled off
        // and back).
        listAdapter = null
        trendAdapter = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach the list still shows one adapter with its days: it is taken back, the
        // other is made anew with those days, so updates and tab switches reach the list again.
        val shown = binding.dayRecyclerView.adapter
        // A null listAdapter together with an adapter on the list means a detach happened. On the
        // first attach after inflation the adapters still exist, so nothing is rebuilt.
        if (listAdapter == null && shown != null) {
            listAdapter = shown as? DailyForecastAdapter ?: DailyForecastAdapter(context)
            trendAdapter = shown as? TemperatureTrendAdapter ?: TemperatureTrendAdapter(context)
            // The trend adapter's days are preferred because it holds the full list. If the list
            // tab was showing, only its at most seven days are available, so the rebuilt trend
            // gets those seven.
            val days = (shown as? TemperatureTrendAdapter)?.dataList ?: listAdapter!!.dataList
            // If neither adapter stored realtime weather, no data is replayed, and the new adapter
            // stays empty until the next setWeatherData call.
            val realtimeWeather = trendAdapter!!.realtimeWeather ?: listAdapter!!.realtimeWeather
            if (realtimeWeather != null) {
                setWeatherData(days.toTypedArray(), realtimeWeather)
            }
        }
    }
}
