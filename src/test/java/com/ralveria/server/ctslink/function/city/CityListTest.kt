/*
 * Drives the place list in the main screen's drawer and in AddWeatherActivity, checking row order,
 * markers, edit-mode changes and where a tap leads. Places are saved with addCity before the
 * screen starts, and the GPS place is saved with WeatherUtil on the worker, so the first bind
 * already sees them. Rows are read through their data-binding objects. Each step waits with
 * waitUntil because the rows fill in after the screen has started.
 */
package com.ralveria.server.ctslink.function.city

import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseImageTextBinding
import app.databinding.BaseImageTextsBinding
import com.ralveria.server.ctslink.AppTestBase
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.home.HomeFragment
import com.ralveria.server.ctslink.util.WeatherUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CityListTest : AppTestBase() {

    @Test
    fun drawerListShowsEachPlaceAndATapMakesItCurrentOnHome() {
        addCity("101010100", "东城", 39.928, 116.416)
        addCity("101020100", "黄浦", 31.232, 121.49)
        onWorker { WeatherUtil.addGpsEntity(116.298, 39.959, "海淀  中关村") }
        val (main, list) = launchMain()
        val rv = list.binding.recyclerView
        // Three rows are not enough on their own, because temperatures are filled in later. The
        // wait also needs every row's temperature text before any row is read.
        waitUntil { rv.adapter!!.itemCount == 3 && (0..2).all { rowOf(rv, it).tvTemperature.text.isNotEmpty() } }

        val gps = rowOf(rv, 0); val def = rowOf(rv, 1); val other = rowOf(rv, 2)
        // The GPS place comes first, then the saved places in the order they were added. The GPS
        // row carries the location icon but not the default marker, which falls on the first saved
        // place.
        assertEquals(listOf("海淀  中关村", "东城", "黄浦"), listOf(gps, def, other).map { it.tvName.text.toString() })
        assertEquals(listOf(true, false, false), listOf(gps, def, other).map { it.ivLocation.visibility == View.VISIBLE })
        assertEquals(listOf(false, true, false), listOf(gps, def, other).map { it.tvRemind.visibility == View.VISIBLE })
        assertEquals("-6-1°", gps.tvTemperature.text.toString())
        assertEquals("5-10°", other.tvTemperature.text.toString())
        assertEquals(View.VISIBLE, other.ivIcon.visibility)

        // Row 2 is also the third pager page, since the pager keeps the list's order with the GPS
        // place at 0. The tap also closes the drawer.
        rv.tap(2)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        waitUntil { home.binding.toolbar.tvLocationName.text.toString() == "黄浦" }
        assertEquals(2, home.binding.viewPager.currentItem)
        assertEquals("黄浦", currentPlace())
        assertFalse(main.binding.drawer.isDrawerOpen(Gravity.LEFT))
    }

    @Test
    fun editSetsDefaultDeletesButKeepsTheLastPlaceAndConfirmGoesBack() {
        addCity("101010100", "东城", 39.928, 116.416)
        addCity("101020100", "黄浦", 31.232, 121.49)
        addCity("101210101", "上城", 30.25, 120.171)
        val list = launchMain().second
        list.binding.tvEdit.performClick()
        val rv = list.binding.recyclerView
        // Tapping edit swaps the adapter on the same RecyclerView, so its rows are now edit rows
        // and are read with editRow.
        assertTrue(rv.adapter is CityEditAdapter)
        // The stored order here is not the addCity order, so the indices tapped below follow
        // places().
        assertEquals(listOf("东城", "上城", "黄浦"), places())
        waitUntil { rv.adapter!!.itemCount == 3 }

        // Making row 2 (黄浦) the default moves it to the front and keeps the other two in their
        // order: 东城, 上城, 黄浦 becomes 黄浦, 东城, 上城.
        rv.tap(2, R.id.item_setting_to_default)
        waitUntil { places() == listOf("黄浦", "东城", "上城") }
        waitUntil { editRow(rv, 0).tvName.text.toString() == "黄浦" }
        assertEquals(View.VISIBLE, editRow(rv, 0).tvRemind.visibility)
        // The default row's own set-default button is disabled, while the other rows keep theirs.
        assertFalse(editRow(rv, 0).tvSettingToDef.isEnabled)
        assertTrue(editRow(rv, 1).tvSettingToDef.isEnabled)

        rv.tap(1, R.id.item_delete_to_top)
        waitUntil { rv.adapter!!.itemCount == 2 }
        assertEquals(listOf("黄浦", "上城"), places())
        rv.tap(0, R.id.item_delete_to_top) // the default goes: the next place becomes the default
        waitUntil { rv.adapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, editRow(rv, 0).tvRemind.visibility)
        // Deleting the only place left is refused. The toast appears once the posted work runs,
        // hence the 500 ms idle, and 上城 stays.
        rv.tap(0, R.id.item_delete_to_top)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("至少保留一个城市", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("上城"), places())

        // Confirm leaves edit mode: the preview adapter comes back with the list as edited.
        list.binding.tvConfirm.performClick()
        assertTrue(rv.adapter is CityPreviewAdapter)
        assertEquals(View.VISIBLE, list.binding.tvEdit.visibility)
        assertEquals("上城", rowOf(rv, 0).tvName.text.toString())
    }

    @Test
    fun addWeatherActivityHostsTheSameListAndATapClosesIt() {
        addCity("101010100", "东城", 39.928, 116.416)
        addCity("101020100", "黄浦", 31.232, 121.49)
        // No GPS place is added here, so the list holds just the two saved places.
        val activity = launch(AddWeatherActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.supportFragmentManager.findFragmentById(R.id.container) as AddWeatherFragment
        val rv = list.binding.recyclerView
        waitUntil { rv.adapter!!.itemCount == 2 }
        assertEquals(listOf("东城", "黄浦"), (0..1).map { rowOf(rv, it).tvName.text.toString() })
        rv.tap(1)
        // Here a tap sets the current place and finishes the activity, with no pager involved.
        waitUntil { activity.isFinishing }
        assertEquals("黄浦", currentPlace())
    }

    /**
     * getBinding gives null for a row inflated by the other adapter, so the !! fails if the list
     * is not in edit mode.
     */
    private fun editRow(rv: RecyclerView, i: Int) =
        DataBindingUtil.getBinding<BaseImageTextBinding>(rv.row(i))!!

    /**
     * Preview rows bind to BaseImageTextsBinding, so this fails the same way while the list is in
     * edit mode.
     */
    private fun rowOf(rv: RecyclerView, i: Int) =
        DataBindingUtil.getBinding<BaseImageTextsBinding>(rv.row(i))!!
}
