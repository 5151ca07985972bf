/*
 * Drives the air-quality tab of MainActivity end to end against the test weather server.
 * serverData rewrites that server's data for this class. Each test saves a place, opens the tab
 * through the bottom bar and waits for the adapter's six sections before reading them. section()
 * scrolls a position into view so its view holder, and with it its binding, exists. The tests
 * cover the order and content of the sections, the distance sort and fold of the station list, the
 * widening of a flat 15-day scale, and recovery from a failed load by retry and by
 * pull-to-refresh.
 */
package com.ralveria.server.ctslink.function.air

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.data.CacheConfig
import app.databinding.AirMapLayoutBinding
import app.databinding.AqiIndexBinding
import app.databinding.LottieBinding
import app.databinding.RecyclerBaseBinding
import app.databinding.RecyclerBinding
import app.databinding.RecyclerSheetBaseBinding
import com.google.gson.JsonParser
import com.ralveria.server.ctslink.AppTestBase
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.air.content.AirContentAdapter
import com.ralveria.server.ctslink.function.air.content.AirContentAdapter.Type
import com.ralveria.server.ctslink.function.air.widget.AirLineView
import com.ralveria.server.ctslink.function.main.MainActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weatherserver.WeatherServer
import java.io.File
import java.util.Locale

/**
 * The air tab in MainActivity against the stand-in weather server. Its sample data, with two
 * changes made here: 东城 gets five stations in no particular order, 海淀 a flat 15-day AQI.
 * The repository's cache (it outlives a test) is off: every load asks the server.
 */
@RunWith(RobolectricTestRunner::class)
class AirMainFragmentTest : AppTestBase() {

    /**
     * Parses the server's default data, edits two places in memory and writes the result to a temp
     * file that is deleted when the JVM exits. Places are matched by their name field, so a place
     * missing from the default data is simply not edited.
     */
    override fun serverData(): File {
        val data = JsonParser.parseString(File(WeatherServer.DEFAULT_DATA).readText()).asJsonObject
        for (p in data.getAsJsonArray("places").map { it.asJsonObject }) {
            // The five stations are listed neither by name nor by distance from the place, so
            // stationsNearestFirstFoldAndUnfold can tell a real sort from the file order.
            if (p["name"].asString == "东城") p.add("stations", JsonParser.parseString("""[
                {"name":"官园","lat":39.929,"lon":116.339,"aqi":75},{"name":"农展馆","lat":39.937,"lon":116.461,"aqi":60},
                {"name":"奥体中心","lat":40.003,"lon":116.407,"aqi":40},{"name":"东四","lat":39.929,"lon":116.417,"aqi":58},
                {"name":"天坛","lat":39.886,"lon":116.407,"aqi":93}]"""))
            // Every daily entry of 海淀 gets the same AQI, 80, while its other fields stay as
            // loaded. This gives the flat series that flatFifteenDaySeriesIsWidenedAroundItsValue
            // checks.
            if (p["name"].asString == "海淀") p.getAsJsonArray("daily").forEach { it.asJsonObject.addProperty("aqi", 80) }
        }
        return File.createTempFile("air-data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
    }

    @Before
    fun cacheOff() {
        // Runs before each test. failedLoadShowsNoNetworkThenReloadAndPullToRefreshLoad counts
        // server requests after a pull-to-refresh, which needs every load to reach the server.
        CacheConfig.ttl = 0
    }

    /** Saves the place, starts MainActivity and taps the air tab of its bottom bar. */
    private fun openAirTab(code: String, name: String, lat: Double, lon: Double): AirMainFragment {
        addCity(code, name, lat, lon)
        val activity = launch(MainActivity::class.java)
        activity.findViewById<View>(R.id.air_quality).performClick()
        // The fragment is looked up by its key in the activity's fragments map. Waiting for
        // isResumed makes sure it is attached and its binding is ready before the caller reads it.
        waitUntil { activity.fragments["air_quality"]?.isResumed == true }
        return activity.fragments["air_quality"] as AirMainFragment
    }

    private fun AirMainFragment.sections() = binding.recyclerView.adapter as AirContentAdapter

    /**
     * Six is the number of sections the tab builds for a place with full data, as the order check
     * in airTabShowsEachSectionOfThePlaceInOrder lists. Reaching that count is how the tests know
     * the load has finished.
     */
    private fun AirMainFragment.waitForSections() = waitUntil { sections().itemCount == 6 }

    /** The binding of section i, scrolled into view. */
    private fun <T : ViewDataBinding> AirMainFragment.section(i: Int): T {
        // RecyclerView only creates holders near the viewport, so the position is scrolled to and
        // 50 ms of idle time given for layout. Without that, findViewHolderForAdapterPosition
        // returns null and the !! throws.
        binding.recyclerView.scrollToPosition(i)
        idle(50)
        return DataBindingUtil.getBinding<T>(binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView)!!
    }

    /**
     * Only attached children are returned, so for a long list these are the rows on screen, not
     * every item.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun airTabShowsEachSectionOfThePlaceInOrder() {
        val fragment = openAirTab("101020100", "黄浦", 31.232, 121.49)
        fragment.waitForSections()
        assertEquals("黄浦空气质量", fragment.binding.tvAirTitle.text.toString())
        assertFalse(fragment.binding.networkStateView.isShown)
        assertEquals(listOf(Type.NOW, Type.AQI, Type.SUGGEST, Type.HOURS_24, Type.DAYS_15, Type.STATION),
            fragment.sections().data.map { it.type })

        // Now: AQI, its level (0-50 优, 51-100 良, above 差) and the page background of that level.
        val now = fragment.section<LottieBinding>(0)
        // The expected level and background come from the shown value, so the check holds for
        // whatever AQI the data gives 黄浦; for example, 75 gives 良 and bg_air_now_good.
        val aqi = now.tvAqiValue.text.toString().toInt()
        val (state, background) = when {
            aqi <= 50 -> "优" to R.drawable.bg_air_now_excellent
            aqi <= 100 -> "良" to R.drawable.bg_air_now_good
            else -> "差" to R.drawable.bg_air_now_bad
        }
        assertEquals("空气$state", now.tvAirQuality.text.toString())
        // createdFromResId tells which drawable resource the background was loaded from, which is
        // how drawables are compared here.
        assertEquals(background, shadowOf(fragment.binding.emptyLayout.background).createdFromResId)
        waitUntil { now.animation.composition != null }
        // Progress is checked only after the animation's composition has loaded. Progress is the
        // AQI over 500, so 75 shows as 0.15, within 0.01.
        assertEquals(aqi / 500f, now.animation.progress, 0.01f)

        // Health suggestions: a tap shows the tip in the popup.
        val tips = fragment.section<RecyclerBinding>(2).list
        // Four suggestion rows. After the tap, the popup's name line must end with a full-width
        // colon and the first row's bold title, and its content must start with the place name.
        assertEquals(4, tips.adapter!!.itemCount)
        tips.getChildAt(0).performClick()
        // latestPopupWindow is the last popup the application showed, as recorded by Robolectric.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        assertTrue(popup.contentView.text(R.id.tv_name).endsWith("：" + tips.getChildAt(0).text(R.id.tv_bold_title)))
        assertTrue(popup.contentView.text(R.id.tv_content).startsWith("黄浦"))
        popup.dismiss()

        // AQI index: PM2.5, PM10, SO2, NO2, O3, CO (the means of 黄浦's two stations).
        val index = fragment.section<AqiIndexBinding>(1)
        assertEquals(listOf("36", "56", "6", "46", "60", "1"),
            listOf(index.label1, index.label2, index.label3, index.label4, index.label5, index.label6).map { it.tvValue.text.toString() })

        // The 24-hour section holds one item per hour.
        assertEquals(24, fragment.section<RecyclerSheetBaseBinding>(3).recyclerView.adapter!!.itemCount)

        // 15 days on one scale: the series' own minimum and maximum (34 and 115).
        val days = fragment.section<RecyclerBaseBinding>(4).recyclerView
        assertEquals(15, days.adapter!!.itemCount)
        // Only rows on screen are checked. Each row must carry the whole series' minimum and
        // maximum, not its own day's values.
        for (row in days.rows()) {
            val line = row.findViewById<AirLineView>(R.id.air_line_view)
            assertEquals(34 to 115, line.minValue to line.maxValue)
        }

        // Stations: the map at the place, the list with distances in km, nearest first; two
        // stations have nothing to unfold.
        val stations = fragment.section<AirMapLayoutBinding>(5)
        // The map is centred on the saved place's coordinates, not on one of the stations.
        assertEquals(31.232, stations.map.mapView.map.locationData.latitude, 1e-9)
        assertEquals(121.49, stations.map.mapView.map.locationData.longitude, 1e-9)
        // Distances are shown with trailing zeros dropped, as 6.3km rather than 6.30km.
        assertEquals(listOf("十五厂 3.32km", "静安监测站 6.3km"),
            stations.station.rows().map { it.text(R.id.tv_name) + " " + it.text(R.id.tv_distance) })
        // With only two stations every one is already listed, so the fold control at the bottom is
        // not shown.
        assertFalse(stations.llBottom.isShown)

        // "More" of the now section opens the AQI explanation.
        fragment.section<LottieBinding>(0).root.findViewById<View>(R.id.tv_air_more).performClick()
        // The click starts AqiDescribeActivity with an event key extra. The test then builds that
        // activity from the same intent to check that it opens with its six levels.
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(AqiDescribeActivity::class.java.name, started.component!!.className)
        assertEquals("event_aqi_page_show", started.getStringExtra("show_event_key"))
        val describe = Robolectric.buildActivity(AqiDescribeActivity::class.java, started).setup().get()
        assertEquals(6, describe.binding.recyclerView.adapter!!.itemCount)
        describe.finish()
    }

    @Test
    fun stationsNearestFirstFoldAndUnfold() {
        // A device whose numbers have a decimal comma: the distances are still read back.
        val locale = Locale.getDefault()
        // The locale is swapped only while the tab loads. It is restored in finally even if the
        // wait times out, so later tests run with the original locale.
        Locale.setDefault(Locale.GERMANY)
        val fragment = try {
            openAirTab("101010100", "东城", 39.928, 116.416).also { it.waitForSections() }
        } finally {
            Locale.setDefault(locale)
        }
        val card = fragment.section<AirMapLayoutBinding>(5)
        fun shown() = card.station.rows().map { it.text(R.id.tv_name) }
        val km = { v: View -> v.text(R.id.tv_distance).removeSuffix("km").toDouble() }
        // The file lists them in no order; the list is nearest first and shows three of five.
        assertEquals(listOf("东四", "农展馆", "天坛"), shown())
        // Comparing with a sorted copy checks the nearest-first order without hard-coding any
        // distance.
        assertEquals(card.station.rows().map(km).sorted(), card.station.rows().map(km))
        assertEquals("全部站点", card.title.text.toString())
        card.llBottom.performClick()
        // The row count changes after the click has been handled, so the test waits on childCount
        // instead of asserting at once.
        waitUntil { card.station.childCount == 5 }
        assertEquals(listOf("东四", "农展馆", "天坛", "官园", "奥体中心"), shown())
        assertEquals(card.station.rows().map(km).sorted(), card.station.rows().map(km))
        assertEquals("收起", card.title.text.toString())
        card.llBottom.performClick()
        waitUntil { card.station.childCount == 3 }
        assertEquals(listOf("东四", "农展馆", "天坛"), shown())
        assertEquals("全部站点", card.title.text.toString())
    }

    @Test
    fun flatFifteenDaySeriesIsWidenedAroundItsValue() {
        val fragment = openAirTab("101010200", "海淀", 39.959, 116.298)
        fragment.waitForSections()
        // All 15 days at 80: the scale runs from 40 to 120, so the line sits mid-height.
        val days = fragment.section<RecyclerBaseBinding>(4).recyclerView
        for (row in days.rows()) {
            val line = row.findViewById<AirLineView>(R.id.air_line_view)
            // currentValue is each day's own AQI, 80 on every row. The scale's 40 and 120 lie 40
            // either side of it.
            assertEquals(listOf(40, 80, 120), listOf(line.minValue, line.currentValue, line.maxValue))
        }
    }

    @Test
    fun failedLoadShowsNoNetworkThenReloadAndPullToRefreshLoad() {
        // The test expects port 1 on the loopback address to refuse connections, so the first load
        // fails. The property is read again for later requests, which lets the retry below reach
        // the real server.
        System.setProperty("weather.server.url", "http://127.0.0.1:1/")
        val fragment = openAirTab("101210101", "上城", 30.25, 120.171)
        val state = fragment.binding.networkStateView
        waitUntil { state.binding.notNetworkGroup.visibility == View.VISIBLE }
        assertTrue(state.isShown)
        // A failed load leaves the adapter empty; no sections are shown behind the no-network
        // view.
        assertEquals(0, fragment.sections().itemCount)

        System.setProperty("weather.server.url", server.url)
        // footerView is the retry control of the no-network view.
        state.binding.footerView.performClick()
        fragment.waitForSections()
        assertFalse(state.isShown)

        // The request count is taken before autoRefresh, so the wait proves that a new request
        // went out. RefreshState.None means the refresh header has settled again.
        val asked = server.requestCount()
        fragment.binding.refreshLayout.autoRefresh()
        waitUntil { server.requestCount() > asked && fragment.binding.refreshLayout.state == RefreshState.None }
        assertEquals(6, fragment.sections().itemCount)
    }
}
