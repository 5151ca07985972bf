/*
 * Tests how places are added through ChooseCityActivity and its two tabs. The quick-add tab offers
 * hot cities, scenic spots and a locate row; the step-by-step tab drills down from regions to
 * districts. The tests also cover SearchCityActivity, the eight-place limit on the list screen's
 * add button, and locating through the app's permission dialog. Each test seeds places with
 * addCity, acts through the UI, then reads the saved list through places(), currentPlace() or
 * WeatherUtil on the worker thread. Each assertion therefore checks what was stored, not only what
 * the screen shows.
 */
package com.ralveria.server.ctslink.function.city

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTextBinding
import app.databinding.LabelBinding
import app.scenic.model.WeatherScenicBean
import com.ralveria.server.ctslink.AppTestBase
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.home.HomeFragment
import com.ralveria.server.ctslink.util.WeatherUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChooseCityTest : AppTestBase() {

    private fun openChooser(intent: Intent = Intent(app, ChooseCityActivity::class.java)) =
        launch(ChooseCityActivity::class.java, intent)

    /**
     * single() throws unless exactly one fragment of this type is attached.
     */
    private fun ChooseCityActivity.quickAdd() =
        supportFragmentManager.fragments.filterIsInstance<RecommendChooseFragment>().single()

    private fun ChooseCityActivity.stepByStep() =
        supportFragmentManager.fragments.filterIsInstance<ChooseCityFragment>().single()

    /**
     * Reads each item's label text by adapter position, from 0 to itemCount - 1.
     */
    private fun RecyclerView.texts() = (0 until adapter!!.itemCount).map { label(it).text.toString() }

    private fun RecyclerView.label(i: Int) = DataBindingUtil.getBinding<ItemTextBinding>(row(i))!!.titleLabel

    /**
     * shadowOf exposes the code the activity passed to setResult.
     */
    private fun ChooseCityActivity.resultCode() = shadowOf(this).resultCode

    @Test
    fun quickAddFromTheListAddsAHotCityAndHomeShowsIt() {
        addCity("101010100", "东城", 39.928, 116.416)
        val (main, list) = launchMain()
        list.binding.tvAddBottom.performClick()
        // The add button starts the chooser after the click has been handled, so the test waits
        // for it. nextStartedActivity then takes the intent off Robolectric's queue.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        val chooser = openChooser(intent)
        val quick = chooser.quickAdd()
        // Both lists load from the server; the sample data gives 7 hot cities and 4 spots.
        waitUntil { quick.binding.rvCity.adapter!!.itemCount == 7 && quick.binding.rvScenic.adapter!!.itemCount == 4 }
        // nearest to the current place (东城) first
        assertEquals(listOf("北京", "天津", "上海", "杭州", "宁波", "广州", "深圳"), quick.binding.rvCity.texts())
        assertEquals("故宫", quick.binding.rvScenic.label(0).text.toString())
        assertFalse(quick.binding.networkStateView.visibility == View.VISIBLE)
        // A selected label marks a hot city that matches a saved place.
        assertTrue(quick.binding.rvCity.label(0).isSelected) // 东城 is 北京's area code
        assertFalse(quick.binding.rvCity.label(2).isSelected)

        // Index 2 is 上海, which is not yet saved.
        quick.binding.rvCity.tap(2)
        waitUntil { chooser.isFinishing }
        assertEquals(Activity.RESULT_OK, chooser.resultCode())
        // The new city is saved after the existing 东城, not in its place.
        assertEquals(listOf("东城", "上海"), places())

        // The chooser was built on its own, so its result is handed to main by hand with the
        // intent main started. Main then switches home to the new place, and the list shows two
        // places.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        waitUntil { home.binding.toolbar.tvLocationName.text.toString() == "上海" }
        waitUntil { list.binding.recyclerView.adapter!!.itemCount == 2 }
    }

    @Test
    fun quickAddSelectsAnAddedSpotByItsIdAndShowsRetryWhenLoadingFails() {
        addCity("101010100", "东城", 39.928, 116.416)
        // The spot is saved on the worker thread, as every WeatherUtil storage call in these tests
        // is.
        onWorker { WeatherUtil.addScenicBean(WeatherScenicBean("101210101", "S10121010101", "西湖", 120.15, 30.243)) }
        // Adding 黄浦 after 东城 makes it the current place, which the quick-add spots then follow.
        addCity("101020100", "黄浦", 31.232, 121.49)
        assertEquals("黄浦", currentPlace())
        var quick = openChooser().quickAdd()
        waitUntil { quick.binding.rvScenic.adapter!!.itemCount == 4 }
        assertEquals("外滩", quick.binding.rvScenic.label(0).text.toString()) // near 黄浦
        assertFalse(quick.binding.rvScenic.label(0).isSelected)
        assertTrue(quick.binding.rvScenic.label(1).isSelected) // 西湖
        quick.binding.rvScenic.tap(1)
        // Tapping a spot that is already saved switches to it instead of adding it again: it
        // becomes current, and the count stays at 3.
        waitUntil { quick.requireActivity().isFinishing }
        assertEquals("西湖", currentPlace())
        assertEquals(3, places().size)

        // An address that refuses connections, so the quick-add lists fail to load and show the
        // no-network view.
        System.setProperty("weather.server.url", "http://127.0.0.1:1/")
        quick = openChooser().quickAdd()
        val state = quick.binding.networkStateView
        waitUntil { state.binding.notNetworkGroup.visibility == View.VISIBLE }
        assertEquals(0, quick.binding.rvCity.adapter!!.itemCount)
        System.setProperty("weather.server.url", server.url)
        // The retry click reloads with the restored server URL.
        state.binding.footerView.performClick()
        waitUntil { quick.binding.rvCity.adapter!!.itemCount == 7 }
        assertFalse(state.visibility == View.VISIBLE)
    }

    @Test
    fun addButtonStopsAtEightPlaces() {
        // Seven places here plus the one added below make eight. The codes are distinct and the
        // names generated, since only the count matters.
        val codes = listOf("101010100", "101010200", "101010300", "101010600", "101010700", "101010900", "101011000")
        codes.forEachIndexed { i, code -> addCity(code, "区$i", 39.9, 116.4) }
        val (main, list) = launchMain()
        list.binding.tvAddBottom.performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        // With seven places the button still opens the chooser.
        assertEquals(ChooseCityActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        addCity("101011100", "大兴", 39.727, 116.341)
        list.binding.tvAddBottom.performClick()
        // At eight places the button shows the limit toast instead. assertNull proves that no
        // activity was started.
        waitUntil { ShadowToast.getTextOfLatestToast() == "最多只可添加8个城市" }
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun stepByStepDrillsDownGoesBackAndAddsADistrict() {
        addCity("101010100", "东城", 39.928, 116.416)
        val chooser = openChooser()
        // Tab 1 is the step-by-step fragment, which starts at the top level of five regions with
        // its header hidden.
        chooser.binding.tabLayout.currentTab = 1
        val step = chooser.stepByStep()
        val rv = step.binding.recyclerView
        waitUntil { rv.adapter!!.itemCount == 5 }
        assertEquals(listOf("北京", "上海", "天津", "广东", "浙江"), rv.texts())
        assertFalse(step.binding.llHeader.visibility == View.VISIBLE)

        rv.tap(3) // 广东 -> its cities
        waitUntil { rv.texts() == listOf("广州", "深圳") }
        assertEquals("广东", step.binding.titleText.text.toString())
        rv.tap(1) // 深圳 -> its districts
        waitUntil { rv.texts() == listOf("福田", "南山") }
        assertEquals("深圳", step.binding.titleText.text.toString())
        step.binding.subtitleText.performClick() // back one level
        assertEquals(listOf("广州", "深圳"), rv.texts())
        step.binding.subtitleText.performClick()
        // Back at the top level the header is hidden again.
        assertEquals(5, rv.adapter!!.itemCount)
        assertFalse(step.binding.llHeader.visibility == View.VISIBLE)
        step.binding.subtitleText.performClick() // at the top it stays there
        assertEquals(5, rv.adapter!!.itemCount)

        rv.tap(0) // 北京, a municipality: straight to its districts, 东城 checked
        // The sample data gives 北京 nine districts.
        waitUntil { rv.adapter!!.itemCount == 9 }
        assertEquals("东城", rv.label(0).text.toString())
        assertTrue(rv.label(0).isSelected)
        assertFalse(rv.label(1).isSelected)
        rv.tap(1) // 海淀
        waitUntil { chooser.isFinishing }
        assertEquals(Activity.RESULT_OK, chooser.resultCode())
        assertEquals(listOf("东城", "海淀"), places())
        var added: app.scenic.model.ChooseItem? = null
        onWorker { added = WeatherUtil.getCurrentLocationInfo() }
        // The saved place carries the district's own code and coordinates, not those of 北京. lon
        // and lat are compared as strings, so no floating-point tolerance is needed.
        assertEquals(listOf("101010200", "116.298", "39.959"), added!!.run { listOf(areaCode, "$lon", "$lat") })
    }

    @Test
    fun searchHighlightsMatchesAddsTheTappedCityAndCancels() {
        val chooser = openChooser()
        chooser.binding.searchButton.performClick()
        val intent = shadowOf(chooser).nextStartedActivity
        assertEquals(SearchCityActivity::class.java.name, intent.component!!.className)
        val search = launch(SearchCityActivity::class.java, intent)
        val list = search.binding.listView

        search.binding.etInput.setText("浦")
        waitUntil { list.adapter!!.itemCount == 2 }
        val first = DataBindingUtil.getBinding<LabelBinding>(list.row(0))!!.titleLabel.text as Spanned
        assertEquals("上海,上海,黄浦", first.toString())
        val span = first.getSpans(0, first.length, ForegroundColorSpan::class.java).single()
        // In 上海,上海,黄浦 the match 浦 is character 7 (0 to 6 being 上海,上海,黄), so the one span runs from
        // 7 to 8.
        assertEquals(7, first.getSpanStart(span))
        assertEquals(8, first.getSpanEnd(span))

        // A query with no match empties the list.
        search.binding.etInput.setText("纽约")
        waitUntil { list.adapter!!.itemCount == 0 }

        search.binding.etInput.setText("浦东")
        waitUntil { list.adapter!!.itemCount == 1 }
        list.tap(0)
        waitUntil { search.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertEquals(listOf("浦东新区"), places())
        // Forwarding the search result to the chooser makes it finish with RESULT_OK in turn.
        shadowOf(chooser).receiveResult(intent, Activity.RESULT_OK, null)
        assertTrue(chooser.isFinishing)
        assertEquals(Activity.RESULT_OK, chooser.resultCode())

        // Tapping emptyText and pressing back both finish the search screen.
        val cancelled = launch(SearchCityActivity::class.java, intent)
        cancelled.binding.emptyText.performClick()
        assertTrue(cancelled.isFinishing)
        val back = launch(SearchCityActivity::class.java, intent)
        back.onBackPressed()
        assertTrue(back.isFinishing)
    }

    @Test
    fun relocateAsksTheLocationPermissionsInTheAppsDialogAndLocatesWhenGranted() {
        val (main, _) = launchMain()
        val chooserIntent = shadowOf(main).nextStartedActivityForResult.intent // no places: the chooser
        val chooser = openChooser(chooserIntent)
        // These properties set the position and district that locating reports in these tests, as
        // the saved name 东城区 shows.
        System.setProperty("baidu.location.lon", "116.416")
        System.setProperty("baidu.location.lat", "39.928")
        System.setProperty("baidu.location.district", "东城区")
        // Location asked and denied once (not for good): the dialog asks again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)
        chooser.quickAdd().binding.location.subtitleText.performClick() // 重新定位
        // The dialog's text view is tapped to go on to the system permission request.
        val ask = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_text)
        assertEquals("权限申请", ask.text.toString())
        ask.performClick()
        val request = shadowOf(chooser).lastRequestedPermission
        // Both location permissions and phone state are asked for in one request.
        assertEquals(setOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_PHONE_STATE), request.requestedPermissions.toSet())
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // The result is delivered by hand. An IntArray of zeros means every permission was
        // granted, since PERMISSION_GRANTED is 0.
        chooser.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        waitUntil { chooser.isFinishing } // the grant locates: the place is added, then the chooser closes
        assertEquals(Activity.RESULT_OK, chooser.resultCode())
        // The located place is saved as the district name followed by two spaces.
        assertEquals(listOf("东城区  "), places())
    }

    @Test
    fun locateButtonsMakeTheCurrentPositionTheGpsPlace() {
        // Granted up front, so the locate buttons locate straight away without a dialog.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        addCity("101010100", "东城", 39.928, 116.416)
        val list = launchMain().second
        System.setProperty("baidu.location.lon", "116.298")
        System.setProperty("baidu.location.lat", "39.959")
        System.setProperty("baidu.location.district", "海淀区")
        // tvLocation locates and puts the GPS place first, before the existing 东城.
        list.binding.tvLocation.performClick()
        waitUntil { places() == listOf("海淀区  ", "东城") }
        waitUntil { list.binding.recyclerView.adapter!!.itemCount == 2 }
        // The button is enabled again once locating has finished.
        assertTrue(list.binding.tvLocation.isEnabled)

        System.setProperty("baidu.location.district", "黄浦区")
        System.setProperty("baidu.location.lon", "121.49")
        System.setProperty("baidu.location.lat", "31.232")
        val quickChooser = openChooser()
        val quick = quickChooser.quickAdd()
        // Before relocating, the locate row shows the GPS place that is already saved.
        waitUntil { quick.binding.location.tvGps.text.toString() == "当前：海淀区  " }
        quick.binding.location.subtitleText.performClick()
        waitUntil { quickChooser.isFinishing }
        assertEquals(listOf("黄浦区  ", "东城"), places()) // one GPS place, replaced

        System.setProperty("baidu.location.district", "上城区")
        val stepChooser = openChooser()
        // The step-by-step tab has its own locate action in its section header. It replaces the
        // GPS place in the same way.
        stepChooser.stepByStep().binding.sectionBinding.subtitleText.performClick()
        waitUntil { stepChooser.isFinishing }
        assertEquals(listOf("上城区  ", "东城"), places())
        var gps = false
        // isLocation on the first title marks it as the GPS place.
        onWorker { gps = WeatherUtil.getAllTitles()[0].isLocation }
        assertTrue(gps)
    }
}
