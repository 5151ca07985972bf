/*
 * Opens the day details screen with the intent WeatherDetailsActivity.start builds, then checks
 * that the picked day drives every section. Those sections are the title, range, state, air line,
 * base info, the 24-hour weather and AQI lists, the almanac and the life-index share card. Each
 * test saves a place first, except the no-network case, and waits for the date and index lists to
 * fill before touching rows. Putting a changed copy of the view model's forecast back shows how a
 * day without realtime data is bound.
 */
package com.ralveria.server.ctslink.function.details

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.databinding.DailyIndexBinding
import app.util.WeatherIndex
import app.weather.forecast.adapter.HourlyWeatherAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.google.protobuf.nano.MessageNano
import com.ralveria.server.ctslink.AppTestBase
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.air.AqiDescribeActivity
import com.ralveria.server.ctslink.function.air.content.Aqi24HourAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.ForecastResponse
import java.time.LocalDate

/** The day details screen, opened with the intent the home cards send. */
@RunWith(RobolectricTestRunner::class)
class WeatherDetailsActivityTest : AppTestBase() {

    /**
     * A bare Activity is the caller, so the intent comes from start() itself. It is read back from
     * that caller's shadow and the screen is launched with it.
     */
    private fun open(): WeatherDetailsActivity {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        WeatherDetailsActivity.start(home)
        return launch(WeatherDetailsActivity::class.java, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun pickedDayDrivesEverySectionWithAirAndShareActions() {
        addCity("101010100", "东城", 39.928, 116.416)
        val a = open()
        val b = a.binding
        // Child 1 must exist before day 1 is clicked, and an index row must exist before the share
        // card is opened.
        waitUntil { b.dateRecyclerView.childCount > 1 && b.leftIndexRecycler.childCount > 0 }
        assertEquals("东城", b.tvTitle.text.toString())
        // Fifteen date rows, one per forecast day, with day 0 shown first.
        assertEquals(15, b.dateRecyclerView.adapter!!.itemCount)
        assertEquals("3--6°", b.tvTemperatureRange.text.toString())
        assertEquals("阴", b.tvWeatherState.text.toString())
        assertTrue(b.dateText.text.matches(Regex("\\d\\d:\\d\\d 更新")))

        // Day 1 picked: icon, high-low, state, air, base info, its own 24 hours and hourly AQI, almanac.
        pause()
        b.dateRecyclerView.getChildAt(1).performClick()
        waitUntil { b.dateRecyclerView.getChildAt(1).isSelected }
        assertFalse(b.dateRecyclerView.getChildAt(0).isSelected)
        val day1 = DataBindingUtil.getBinding<DailyIndexBinding>(b.dateRecyclerView.getChildAt(1))!!
        // Both views have the same resource ID: the header icon is the picked day's row icon.
        assertEquals(shadowOf(day1.weatherIcon.drawable).createdFromResId, shadowOf(b.iconAir.drawable).createdFromResId)
        assertEquals("4--8°", b.tvTemperatureRange.text.toString())
        assertEquals("雾", b.tvWeatherState.text.toString())
        assertEquals("空气51", b.tvAirQuality.text.toString())
        // The expected text comes from the same WeatherIndex table for AQI 51, so this checks the
        // wiring of the level, not its wording.
        assertEquals(WeatherIndex.instance.getAqiLevel(51)!!.influence, b.tvAqiInfluence.text.toString())
        assertEquals(6, b.baseInfoView.adapter!!.itemCount)
        assertEquals("日出 07:20  日落  16:52", b.weather24Hours.binding.titleView.text.toString())
        val tomorrow = LocalDate.now().plusDays(1).toString()
        // Day 1 is tomorrow, so its hourly lists start at tomorrow's midnight, written as the ISO
        // date followed by 00:00:00.
        assertEquals("$tomorrow 00:00:00", (b.weather24Hours.binding.recyclerView.adapter as HourlyWeatherAdapter).items[0].dataTime)
        assertEquals(24, b.rvHours.adapter!!.itemCount)
        assertEquals("$tomorrow 00:00:00", (b.rvHours.adapter as Aqi24HourAdapter).data[0].dataTime)
        assertEquals("十月十二", b.almanacView.binding.titleText.text.toString())

        // The air line opens the AQI description; a life index opens its share card.
        b.tvAirQuality.performClick()
        assertEquals(AqiDescribeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        pause()
        b.leftIndexRecycler.getChildAt(0).performClick()
        val card = shadowOf(app).latestPopupWindow
        assertTrue(card.isShowing)
        assertEquals("感冒：较易发", card.contentView.findViewById<TextView>(R.id.tv_name).text.toString())
        // The share text uses the picked day, not day 0: place, state and range of day 1.
        assertTrue(card.contentView.findViewById<TextView>(R.id.tv_content).text.startsWith("东城 雾 4--8°"))
        card.dismiss()

        // Pull to refresh loads again and shows day 0; back closes the screen.
        b.refreshLayout.autoRefresh()
        // Reloading puts the selection back on day 0, whose state is 阴 again.
        waitUntil { b.dateRecyclerView.getChildAt(0).isSelected }
        assertEquals("阴", b.tvWeatherState.text.toString())
        b.iconSearch.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun dayWithoutRealtimeDataClearsItsRowAndItsLifeIndexStillShares() {
        addCity("101010100", "东城", 39.928, 116.416)
        val a = open()
        val b = a.binding
        waitUntil { b.dateRecyclerView.childCount > 1 && b.leftIndexRecycler.childCount > 0 }
        // The same forecast again, its first day without realtime data: the row is bound anew.
        val forecast = ForecastResponse.parseFrom(MessageNano.toByteArray(a.viewModel.forecastLiveData.value!!))
        forecast.days[0].realtime = null
        (a.viewModel.forecastLiveData as MutableLiveData).value = forecast
        // The 100 ms lets the observer and the row rebinding run before row 0 is read.
        idle(100)
        val day0 = DataBindingUtil.getBinding<DailyIndexBinding>(b.dateRecyclerView.getChildAt(0))!!
        // Without realtime data, the week and date texts are empty and no icon is set.
        assertEquals("", day0.tvWeek.text.toString())
        assertEquals("", day0.tvDate.text.toString())
        assertNull(day0.weatherIcon.drawable)
        // A life index of that day still opens its share card.
        pause()
        b.leftIndexRecycler.getChildAt(0).performClick()
        val card = shadowOf(app).latestPopupWindow
        assertTrue(card.isShowing)
    }

    @Test
    fun withoutPlaceNoNetworkViewThenReloadLoads() {
        val a = open()
        val b = a.binding
        // No saved place: the no-network view with its reload button, not an endless loading.
        waitUntil { b.networkStateView.binding.notNetworkGroup.visibility == View.VISIBLE }
        // The place is saved only now, so it is the reload that finds it.
        addCity("101020100", "黄浦", 31.232, 121.49)
        b.networkStateView.binding.footerView.performClick()
        // Fifteen rows show that the reload has finished.
        waitUntil { b.dateRecyclerView.adapter!!.itemCount == 15 }
        assertEquals("黄浦", b.tvTitle.text.toString())
        assertNotEquals(View.VISIBLE, b.networkStateView.visibility)
    }
}
