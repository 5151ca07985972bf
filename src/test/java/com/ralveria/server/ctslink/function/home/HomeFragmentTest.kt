/*
 * Checks MainActivity's weather tab page by page: one pager page per saved place, and the toolbar
 * and background that follow the shown page. It also covers each card and where its taps lead,
 * reloads after failures, the permission dialogs, and a first start with no place. Places are
 * saved before launch. Pages load on their own, so each check waits with loaded until a page shows
 * an expected temperature. The controller kept by launch lets a test drive the same activity's
 * lifecycle later. The other helpers read the pager's fragments, the background's top layer and
 * what the trend chart draws.
 */
package com.ralveria.server.ctslink.function.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.TransitionDrawable
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.data.CacheConfig
import app.databinding.DayStateDisplayBinding
import app.databinding.DetailGridBinding
import app.databinding.ItemIconTwoTextBinding
import app.databinding.WeatherHomeBaseBinding
import app.forecast.fifteen.Forecast15DayFragment
import app.ui.home.weather.WeatherPageFragment
import app.util.WeatherIndex
import app.weather.adapter.ForecastPagerAdapter
import app.weather.adapter.TemperatureTrendAdapter
import com.ralveria.server.ctslink.AppTestBase
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.calendar.CalendarActivity
import com.ralveria.server.ctslink.function.city.ChooseCityActivity
import com.ralveria.server.ctslink.function.details.WeatherDetailsActivity
import com.ralveria.server.ctslink.function.main.MainActivity
import com.ralveria.server.ctslink.function.permission.PermissionsActivity
import com.ralveria.server.ctslink.function.share.ShareActivity
import com.ralveria.server.ctslink.util.WeatherUtil
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
import model.DailyBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket

/**
 * MainActivity's weather tab (HomeFragment and its WeatherPageFragments) against
 * the stand-in weather server. Places are saved with WeatherUtil; the policy consent and the
 * permission guide are marked done in their prefs, so MainActivity shows no start dialog.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : AppTestBase() {
    /**
     * Kept so the empty-list test can pause, stop, restart and resume the same activity.
     */
    private var controller: ActivityController<MainActivity>? = null

    private fun launch(): MainActivity {
        controller = start(MainActivity::class.java)
        return controller!!.get()
    }

    /**
     * The weather tab is looked up by its key in the activity's fragment map, and the cast fails
     * if that tab is missing.
     */
    private fun home(activity: MainActivity) = activity.fragments["weather"] as HomeFragment
    /**
     * Gives null until the pager adapter has made the fragment at pos, which is why callers use
     * safe calls while they wait.
     */
    private fun page(home: HomeFragment, pos: Int): WeatherPageFragment? =
        (home.binding.viewPager.adapter as ForecastPagerAdapter).getFragmentAt(pos)

    /** Waits until the page at pos shows a temperature, and returns its binding. */
    private fun loaded(home: HomeFragment, pos: Int, temperature: String): WeatherHomeBaseBinding {
        // Comparing with the wanted temperature, not just any text, tells one page's data apart
        // from another's and from an empty state.
        waitUntil { page(home, pos)?.binding?.stateView?.binding?.firstText?.text?.toString() == temperature }
        return page(home, pos)!!.binding
    }

    private fun lastLayerRes(home: HomeFragment): Int {
        // The background is a TransitionDrawable whose last layer is the newest target. Its
        // resource ID is compared with the one WeatherIndex gives for a weather code.
        val bg = home.binding.backGroupView.background as TransitionDrawable
        return shadowOf(bg.getDrawable(bg.numberOfLayers - 1)).createdFromResId
    }

    /**
     * Only the code is given and the other three arguments are null. The expected resource is
     * layer0 of the result's bg.
     */
    private fun bgOf(code: String) = WeatherIndex.instance.getWeatherRes(code, null, null, null).bg.layer0

    /**
     * performClick would skip the view's touch handling. So a real down and up at (5, 5), 10 ms
     * apart, go through dispatchTouchEvent.
     */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /**
     * Gives null when nothing was started. Each call takes the next intent off the activity's
     * queue.
     */
    private fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun pagePerPlaceSwipeToolbarAndBackground() {
        // A GPS place (东城's position) and a city: each page shows its own place's weather.
        onWorker { WeatherUtil.addGpsEntity(116.416, 39.928, "我的位置") }
        addCity("101020100", "黄浦", 31.232, 121.49)
        val activity = launch()
        val home = home(activity)
        val toolbar = home.binding.toolbar
        // The city's page at 1 is shown first, not the GPS page at 0, so it is loaded before the
        // swipe.
        loaded(home, 1, "7°")
        assertEquals(2, home.binding.viewPager.adapter!!.itemCount)
        assertEquals(1, home.binding.viewPager.currentItem)
        assertEquals(View.VISIBLE, toolbar.circleIndicator.visibility)
        assertEquals("黄浦", toolbar.tvLocationName.text.toString())
        assertEquals(View.GONE, toolbar.ivLocationMark.visibility)
        assertEquals(bgOf("08"), lastLayerRes(home))

        home.binding.viewPager.currentItem = 0
        val gps = loaded(home, 0, "-2°")
        assertEquals("我的位置", toolbar.tvLocationName.text.toString())
        assertEquals(View.VISIBLE, toolbar.ivLocationMark.visibility)
        // The swipe also stores the current position, so getCurrentPosition reads 0 after it.
        assertEquals(0, runBlocking { WeatherUtil.getCurrentPosition() })
        // The background's top layer now follows the GPS page's weather code.
        assertEquals(bgOf("02"), lastLayerRes(home))
        assertEquals("阴", gps.stateView.binding.thirdText.text.toString())
        // Page 1 keeps its own weather after the swipe.
        assertEquals("7°", page(home, 1)!!.binding.stateView.binding.firstText.text.toString())

        // The background fades while the page scrolls down, and is back at the top.
        gps.scrollView.scrollTo(0, 100000)
        // Scrolling past the end stops at the bottom, where the fade is past halfway. At 0 the
        // fade is fully undone.
        assertTrue(home.binding.backGroupView.alpha < 0.5f)
        gps.scrollView.scrollTo(0, 0)
        assertEquals(1f, home.binding.backGroupView.alpha)
    }

    @Test
    fun cardsOfAPageAndWhereTheirTapsLead() {
        addCity("101210101", "上城", 30.25, 120.171)
        val activity = launch()
        val home = home(activity)
        val page = loaded(home, 0, "6°")
        // State card.
        val state = page.stateView.binding
        // On the state card the state is in the third text, the wind in the fourth and the range
        // in the second.
        assertEquals(listOf("小雨", "北风 1级", "1~12°"), listOf(state.thirdText, state.fourthText, state.secondText).map { it.text.toString() })
        // Hour card: humidity, pressure, AQI text and 24 hours; a tap opens the day details.
        val hour = page.hourStateView.binding
        assertEquals("56%", hour.tvHumidity.text.toString())
        assertEquals("1024hpa", hour.tvPressure.text.toString())
        // The pressure label is the second child of the value's parent.
        assertEquals("气压", ((hour.tvPressure.parent as android.view.ViewGroup).getChildAt(1) as TextView).text.toString())
        // The AQI text is a level word, a space, then the index, such as 良 51.
        assertTrue(hour.tvAirQuality.text.toString().matches(Regex("(优|良|轻度|中度|重度|严重) \\d+")))
        assertEquals(24, hour.hourRecyclerView.adapter!!.itemCount)
        hour.root.performClick()
        assertEquals(WeatherDetailsActivity::class.java.name, nextStarted(activity))
        // Life-index grid: a tap opens the share popup.
        val grid = page.lifeIndexView.binding.leftIndexRecycler
        assertEquals(6, grid.adapter!!.itemCount)
        idle(600)
        grid.getChildAt(0).performClick()
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        val brief = DataBindingUtil.getBinding<ItemIconTwoTextBinding>(grid.getChildAt(0))!!.subtitleLabel.text
        // The popup's name line ends with a full-width colon and the tapped cell's subtitle, which
        // ties the popup to that cell.
        assertTrue(popup.contentView.findViewById<TextView>(R.id.tv_name).text.endsWith("：$brief"))
        popup.dismiss()
        // Suggest card: almanac of today and the air line; the calendar area opens the calendar.
        val suggest = DataBindingUtil.getBinding<DetailGridBinding>(page.suggestView.getChildAt(0))!!
        // The almanac value is today's ISO date.
        assertEquals(java.time.LocalDate.now().toString(), suggest.valueText.text.toString())
        assertTrue(suggest.titleText.text.toString().startsWith("空气 "))
        suggest.leftPanel.performClick()
        assertEquals(CalendarActivity::class.java.name, nextStarted(activity))
        // Day card: 15 days in the trend, 7 in the list (and its "more" row); a tap there goes to
        // the 15-day tab, the suggest card's right panel to the air tab.
        val day = DataBindingUtil.getBinding<DayStateDisplayBinding>(page.dayStateView.getChildAt(0))!!
        assertEquals(15, day.dayRecyclerView.adapter!!.itemCount)
        day.tvList.performClick()
        // List mode shows 8 rows: the 7 days and the more row.
        assertEquals(8, day.dayRecyclerView.adapter!!.itemCount)
        idle(100)
        // The tap goes to the recycler itself through touch events and switches the main screen's
        // tab.
        tap(day.dayRecyclerView)
        idle(100)
        // currentTab holds the tab's key, the same key used in the fragment map.
        assertEquals("forecast_15_day", activity.currentTab)
        suggest.rightPanel.performClick()
        idle(100)
        assertEquals("air_quality", activity.currentTab)
    }

    @Test
    fun pageScrolledOffAndBackStillSwitchesItsDayCardTabs() {
        addCity("101010100", "东城", 39.928, 116.416)
        addCity("101020100", "黄浦", 31.232, 121.49)
        addCity("101210101", "上城", 30.25, 120.171)
        addCity("101010200", "海淀", 39.959, 116.298)
        val home = home(launch())
        // Starts from the first page explicitly, whatever page the pager opened on.
        home.binding.viewPager.currentItem = 0
        val page = loaded(home, 0, "-2°")
        // Three pages on, the first page's view is detached (two pages are kept on each side),
        // then attached again when the user comes back.
        home.binding.viewPager.currentItem = 3
        idle(500)
        // Page 3 is three away from page 0, beyond the two kept on each side, so page 0's view
        // leaves the window.
        assertFalse(page.root.isAttachedToWindow)
        home.binding.viewPager.currentItem = 0
        idle(500)
        assertTrue(page.root.isAttachedToWindow)
        val day = DataBindingUtil.getBinding<DayStateDisplayBinding>(page.dayStateView.getChildAt(0))!!
        // The card's tab buttons must still work on the re-attached view: list gives 8 rows, trend
        // gives 15.
        day.tvList.performClick()
        assertEquals(8, day.dayRecyclerView.adapter!!.itemCount)
        day.tvTrend.performClick()
        assertEquals(15, day.dayRecyclerView.adapter!!.itemCount)
    }

    /** Lines drawn by the trend chart of day pos, the y of its points, and the chart's bottom line. */
    private class Chart(var lines: Int = 0, val pointsY: MutableList<Float> = ArrayList(), var bottom: Int = 0)

    /**
     * Reads one day's trend cell by drawing it. The canvas subclass counts drawLine calls and
     * records each drawCircle's y instead of drawing. All other drawing goes to the bitmap. The
     * holder at pos must be laid out, or the cast of a null holder fails. The view also needs a
     * non-zero size for the bitmap.
     */
    private fun trendRow(page: WeatherHomeBaseBinding, pos: Int): Chart {
        val day = DataBindingUtil.getBinding<DayStateDisplayBinding>(page.dayStateView.getChildAt(0))!!
        val line = (day.dayRecyclerView.findViewHolderForAdapterPosition(pos) as TemperatureTrendAdapter.TemperatureViewHolder).binding.lineView
        /**
         * The bottom line is the view height less one text line (font bottom minus top) and the
         * padding. For example, a height of 300, text of 40 and padding of 10 give 250.
         */
        val chart = Chart(bottom = line.height - (line.fontMetrics.bottom - line.fontMetrics.top).toInt() - line.padding)
        line.draw(object : Canvas(Bitmap.createBitmap(line.width, line.height, Bitmap.Config.ARGB_8888)) {
            override fun drawLine(x0: Float, y0: Float, x1: Float, y1: Float, paint: Paint) { chart.lines++ }
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { chart.pointsY += cy }
        })
        return chart
    }

    @Test
    fun trendChartJoinsAt0DegreesAndScalesBelowZero() {
        addCity("101010100", "东城", 39.928, 116.416)
        addCity("101210101", "上城", 30.25, 120.171)
        val home = home(launch())
        // 上城, day 2: low 0 °C between lows 1 and 0; both lines run to both neighbours.
        assertEquals(4, trendRow(loaded(home, 1, "6°"), 1).lines)
        // 东城: every low below zero; day 2 has the lowest (-8 °C), on the chart's bottom line.
        home.binding.viewPager.currentItem = 0
        val east = trendRow(loaded(home, 0, "-2°"), 1)
        // Screen y grows downward, so the lowest temperature has the largest y. It must sit within
        // 0.5 px of the bottom line.
        assertEquals(east.bottom.toFloat(), east.pointsY.max(), 0.5f)
    }

    @Test
    fun failedLoadThenReloadAndPullToRefresh() {
        addCity("101020100", "黄浦", 31.232, 121.49)
        // Nothing from the repository's caches (expired at once): every load asks the server.
        CacheConfig.ttl = 0
        val up = server.url
        // ServerSocket(0) takes a free port and closes it at once, so the URL points where nothing
        // listens and every request fails.
        System.setProperty("weather.server.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        val activity = launch()
        val home = home(activity)
        // The no-network group showing marks the failed load, and the state text stays empty.
        waitUntil { page(home, 0)?.binding?.networkStateView?.binding?.notNetworkGroup?.visibility == View.VISIBLE }
        val page = page(home, 0)!!.binding
        assertEquals("", page.stateView.binding.firstText.text.toString())

        // The old URL is set back before the reload, so the test relies on the URL being read when
        // each request is made.
        System.setProperty("weather.server.url", up)
        page.networkStateView.binding.footerView.performClick()
        loaded(home, 0, "7°")
        assertNotEquals(View.VISIBLE, page.networkStateView.visibility)

        // A pull asks the server again and the header closes.
        val asked = server.requestCount()
        page.refreshLayout.autoRefresh()
        // Both must hold: a new request has reached the server and the header is back at None.
        waitUntil { server.requestCount() > asked && page.refreshLayout.state == RefreshState.None }
    }

    @Test
    fun placeWithoutDataShowsTheErrorStateOnHomeAnd15DaysAndReloads() {
        addCity("101010100", "东城", 39.928, 116.416)
        addCity("101280101", "广州", 23.129, 113.267) // no sample place within 300 km: status 1
        val activity = launch()
        val home = home(activity)
        // A lambda, so each call reads the page's binding as it is at that moment while the page
        // loads and reloads.
        val state = { page(home, 1)?.binding?.networkStateView?.binding }
        // The error state reaches the group's views with no other layout request.
        waitUntil { state()?.footerView?.isShown == true }
        assertEquals("网络不可用，请检查网络设置", state()!!.root.findViewById<TextView>(R.id.tv_no_network).text.toString())
        assertTrue(state()!!.root.findViewById<View>(R.id.tv_no_network).isShown)
        assertFalse(state()!!.titleView.isShown) // 正在加载…
        // 重新加载 asks the server again (and the answer is the error again).
        val asked = server.requestCount()
        state()!!.footerView.performClick()
        waitUntil { server.requestCount() > asked && state()!!.footerView.isShown }
        // The 15-day tab shows the same error state for the shown place.
        activity.findViewById<View>(R.id.forecast_15_day).performClick()
        waitUntil { (activity.fragments["forecast_15_day"] as? Forecast15DayFragment)
            ?.binding?.networkStateView?.binding?.footerView?.isShown == true }
        // A place with data shows its weather.
        activity.findViewById<View>(R.id.weather).performClick()
        // Back on the weather tab, page 0 (东城) has data, so its network view is not shown.
        home.binding.viewPager.currentItem = 0
        assertFalse(loaded(home, 0, "-2°").networkStateView.isShown)
    }

    @Test
    fun toolbarActions() {
        addCity("101020100", "黄浦", 31.232, 121.49)
        val activity = launch()
        val home = home(activity)
        loaded(home, 0, "7°")
        val toolbar = home.binding.toolbar
        // Location permission off: the hint opens the location dialog. Asked and denied once, its
        // button asks again; denied for good, it leads to the app's settings.
        assertEquals(View.VISIBLE, toolbar.tvNotLocationHint.visibility)
        // With the rationale set to true, the permission counts as asked and denied once, so the
        // dialog's 权限申请 button opens PermissionsActivity.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        assertEquals(PermissionsActivity::class.java.name, locationDialogLeadsTo(activity, "权限申请")?.component?.className)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, locationDialogLeadsTo(activity, "请在设置页面开启权限")?.action)
        // Add-city opens the drawer.
        toolbar.addCityButton.performClick()
        // Each poll draws the window. Drawing runs DrawerLayout's computeScroll, which moves the
        // drawer on until it is open.
        val frame = Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))
        waitUntil { activity.window.decorView.draw(frame); activity.binding.drawer.isDrawerOpen(Gravity.LEFT) }
        // Share (storage granted): the share screen with today and tomorrow.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        toolbar.shareButton.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        // The extra is read as a Serializable list or else as a Parcelable list, so either way the
        // app packs it passes.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val days = share.getSerializableExtra("extra_weathers_data") as? List<DailyBean>
            ?: share.getParcelableArrayListExtra<DailyBean>("extra_weathers_data")!!
        // Two days, today and tomorrow, in ISO form.
        assertEquals(listOf(0L, 1L).map { java.time.LocalDate.now().plusDays(it).toString() }, days.map { it.date })
    }

    /**
     * Opens the location dialog from the toolbar hint and checks it is the location-permission
     * one. It then clicks the text that equals button exactly and returns what that click started,
     * or null. first throws if no such text exists.
     */
    private fun locationDialogLeadsTo(activity: MainActivity, button: String): Intent? {
        idle(600)
        home(activity).binding.toolbar.tvNotLocationHint.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val texts = ArrayList<TextView>()
        collectTexts(dialog.window!!.decorView, texts)
        assertTrue(texts.any { it.text.startsWith("位置权限") })
        texts.first { it.text.toString() == button }.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Depth-first walk that adds every TextView in child order. Buttons are included because they
     * are TextView subclasses.
     */
    private fun collectTexts(v: View, out: MutableList<TextView>) {
        if (v is TextView) out += v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collectTexts(v.getChildAt(i), out)
    }

    @Test
    fun emptyListOpensTheChooserFirstThenTheEmptyChoiceDialog() {
        val activity = launch()
        // With nothing saved, after a second the activity has started the chooser for a result.
        idle(1000)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChooseCityActivity::class.java.name, chooser.intent.component!!.className)
        assertEquals(4098, chooser.requestCode)
        // Back from the chooser with nothing chosen: the empty-choice dialog, which leads there.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        idle(1000)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_dialog_confirm).performClick()
        // Confirm closes the dialog and starts the chooser again, this time as a plain started
        // activity.
        assertFalse(dialog.isShowing)
        assertEquals(ChooseCityActivity::class.java.name, nextStarted(activity))
        // Location granted (and on) when the user comes back: the place found becomes the first page.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The location result comes from these system properties: longitude, latitude, district
        // and street.
        System.setProperty("baidu.location.lon", "116.416")
        System.setProperty("baidu.location.lat", "39.928")
        System.setProperty("baidu.location.district", "东城区")
        System.setProperty("baidu.location.street", "东华门大街")
        // Stopping and restarting makes the activity resume as if the user came back, and then the
        // found place is loaded.
        controller!!.pause().stop().restart().resume()
        loaded(home(activity), 0, "-2°")
        // The toolbar name joins district and street with two spaces, the same form as 海淀  中关村 in
        // the GPS entity.
        assertEquals("东城区  东华门大街", home(activity).binding.toolbar.tvLocationName.text.toString())
        assertEquals(View.VISIBLE, home(activity).binding.toolbar.ivLocationMark.visibility)
    }
}
