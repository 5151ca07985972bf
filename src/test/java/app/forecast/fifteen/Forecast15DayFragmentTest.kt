/*
 * Drives the 15-day tab of MainActivity against the WeatherServer set up by AppTestBase and checks
 * what the fragment's binding shows. openTab taps the bottom-bar entry and waits for the fragment.
 * dayRow reads the data binding of one attached day row. The first test checks the default day, a
 * picked day and the almanac link. The second starts with no saved place and recovers through
 * reload and pull to refresh.
 */
package app.forecast.fifteen

import android.view.View
import app.databinding.AbstractForecastAltBinding
import app.databinding.ForecastDayBinding
import app.databinding.ImageTextsBinding
import app.util.WeatherIndex
import androidx.databinding.DataBindingUtil
import com.ralveria.server.ctslink.AppTestBase
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.calendar.CalendarActivity
import com.ralveria.server.ctslink.function.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The 15-day tab of MainActivity against the stand-in server's sample data. */
@RunWith(RobolectricTestRunner::class)
class Forecast15DayFragmentTest : AppTestBase() {

    /** MainActivity, its bottom-bar tab "15日预报" tapped; the tab's binding. */
    private fun openTab(): Pair<MainActivity, AbstractForecastAltBinding> {
        val activity = launch(MainActivity::class.java)
        activity.findViewById<View>(R.id.forecast_15_day).performClick()
        // The looper must run until the tap has put the fragment under the key forecast_15_day.
        waitUntil { activity.fragments["forecast_15_day"] is Forecast15DayFragment }
        return activity to (activity.fragments["forecast_15_day"] as Forecast15DayFragment).binding
    }

    /**
     * i is a child index, which equals the day index only while the list is unscrolled; the !!
     * fails the test if that child has no binding.
     */
    private fun dayRow(b: AbstractForecastAltBinding, i: Int) =
        DataBindingUtil.getBinding<ForecastDayBinding>(b.dateRecyclerView.getChildAt(i))!!

    @Test
    fun fifteenDaysWithPickedDaysDetailsHoursAndAlmanac() {
        addCity("101010100", "东城", 39.928, 116.416)
        val (activity, b) = openTab()
        // More than two children means day 2's row exists, which dayRow(b, 2) needs.
        waitUntil { b.dateRecyclerView.childCount > 2 }

        assertEquals("东城", b.tvTitle.text.toString())
        assertEquals(15, b.dateRecyclerView.adapter!!.itemCount)
        // The expected date is today plus two in ISO form with the year cut off and dashes turned
        // into slashes, so MM-dd becomes MM/dd.
        assertEquals(LocalDate.now().plusDays(2).toString().substring(5).replace('-', '/'), dayRow(b, 2).tvDate.text.toString())
        // Day 0 selected: its state, low-high, sunrise/sunset, 24 hours, almanac.
        assertEquals(View.VISIBLE, dayRow(b, 0).selectedIndicator.visibility)
        assertEquals("阴", b.tvWeatherState.text.toString())
        assertEquals("-6-3°", b.tvTemperatureRange.text.toString())
        assertEquals(6, b.hourlyList.adapter!!.itemCount)
        assertEquals("日出 07:20  日落  16:52", b.hourlyView.binding.titleView.text.toString())
        val hours = b.hourlyView.binding.recyclerView
        assertEquals(24, hours.adapter!!.itemCount)
        // 00:00, code "01": the night icon, as sunrise and sunset put it.
        val firstHour = DataBindingUtil.getBinding<ImageTextsBinding>(hours.getChildAt(0))!!
        assertEquals("00:00", firstHour.tvHourTitle.text.toString())
        val icon = shadowOf(firstHour.icon.drawable).createdFromResId
        assertNotEquals(WeatherIndex.instance.getWeatherIconRes("01"), icon)
        // Together with the line above, this shows the icon depends on the time. getWeatherRes
        // with a 00:00 time and these sunrise and sunset times gives the resource the row must
        // show.
        assertEquals(WeatherIndex.instance.getWeatherRes("01", "07:20", "16:52", "2000-01-01 00:00:00").iconResId, icon)
        assertEquals("十月十一", b.lunarCalendar.binding.titleText.text.toString())

        // Another day picked: the details follow it.
        pause()
        // Without the pause before it, this tap could fall inside the throttle window after the
        // bottom-bar tap and be ignored.
        b.dateRecyclerView.getChildAt(2).performClick()
        waitUntil { dayRow(b, 2).selectedIndicator.visibility == View.VISIBLE }
        assertNotEquals(View.VISIBLE, dayRow(b, 0).selectedIndicator.visibility)
        assertEquals("晴", b.tvWeatherState.text.toString())
        assertEquals("-5-5°", b.tvTemperatureRange.text.toString())
        assertEquals("47", b.tvAirQuality.text.toString())
        assertEquals("优", b.subtitleText.text.toString())
        assertEquals("十月十三", b.lunarCalendar.binding.titleText.text.toString())
        // Day 2 has no hours in the sample data: the 24-hour strip is hidden.
        waitUntil { b.hourlyView.visibility != View.VISIBLE }

        // The almanac card opens the calendar.
        b.lunarCalendar.binding.rootLayout.performClick()
        // The card's click must have started an intent aimed at CalendarActivity, read back from
        // the activity's shadow.
        assertEquals(CalendarActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutPlaceNoNetworkViewThenReloadAndPullToRefresh() {
        // There is no addCity here, so no place is saved.
        val (_, b) = openTab()
        // No saved place: the no-network view with its reload button, not an endless loading.
        waitUntil { b.networkStateView.binding.notNetworkGroup.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.networkStateView.visibility)

        addCity("101020100", "黄浦", 31.232, 121.49)
        // footerView is the reload button, and the reload must pick up the city added after the
        // error view appeared.
        b.networkStateView.binding.footerView.performClick()
        waitUntil { b.dateRecyclerView.childCount > 2 }
        assertEquals("黄浦", b.tvTitle.text.toString())
        assertNotEquals(View.VISIBLE, b.networkStateView.visibility)
        // Only the HH:mm format is checked, since the time depends on the clock.
        assertTrue(b.dateText.text.matches(Regex("\\d\\d:\\d\\d 更新")))

        // Pull to refresh loads again and shows day 0 again.
        pause()
        b.dateRecyclerView.getChildAt(2).performClick()
        waitUntil { dayRow(b, 2).selectedIndicator.visibility == View.VISIBLE }
        // Day 2's almanac title is kept to show that the refresh moved the selection away from it.
        val day2 = b.lunarCalendar.binding.titleText.text.toString()
        // autoRefresh triggers the pull gesture from code, and the reload must reset the selection
        // to day 0.
        b.refreshLayout.autoRefresh()
        waitUntil { dayRow(b, 0).selectedIndicator.visibility == View.VISIBLE }
        assertEquals("十月十一", b.lunarCalendar.binding.titleText.text.toString())
        assertNotEquals(day2, b.lunarCalendar.binding.titleText.text.toString())
    }
}
