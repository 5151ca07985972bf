/*
 * Runs ShareActivity with two days of forecast data after saving one place, and checks the day
 * switch, the editable introduction line and the two image shares. addPlace() saves the place on a
 * worker thread and waits until its weather is filled in, so the page can show the place's name.
 * The first test starts the page through ShareActivity.start from MainActivity, switches days,
 * edits the introduction twice, shares twice, then makes the share target unavailable. The second
 * test starts the page directly at a fixed screen size and checks that the suggestion dialog
 * settles and fills in the text.
 */
package com.ralveria.server.ctslink.function.share

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.databinding.MainPageBinding
import app.scenic.model.CityItem
import app.ui.dialog.SuggestionDialog
import com.ralveria.server.ctslink.AppTestBase
import com.ralveria.server.ctslink.function.main.MainActivity
import com.ralveria.server.ctslink.util.WeatherUtil
import model.DailyBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The share page, started as the home toolbar starts it, with two days. */
@RunWith(RobolectricTestRunner::class)
class ShareActivityTest : AppTestBase() {

    @Before
    fun addPlace() {
        // The saved place whose name the page shows (its weather is fetched on adding).
        val code = "101020100"
        // Adding the place and the lookup both run on a worker thread; the lookup finds the
        // place's index by area code in the title list and takes the weather node at the same
        // index, so both lists share one order.
        onWorker { WeatherUtil.addCityEntity(CityItem(code, "黄浦", 31.232, 121.49, "310101"), true) }
        val node = onWorker { WeatherUtil.getWeatherInfo()[WeatherUtil.getAllTitles().indexOfFirst { it.areaCode == code }] }
        // The node's code is set once the weather fetch for the added place finishes, so an empty
        // code means the fetch is still running.
        waitUntil { !node.code.isNullOrEmpty() }
    }

    /**
     * Builds a day holding only the fields the page reads: date, weekday, high and low
     * temperature, and air level.
     */
    private fun day(date: String, week: String, high: Int, low: Int, aqi: Int) = DailyBean().also {
        it.date = date; it.week = week; it.highTemp = high; it.lowTemp = low; it.aqiLevel = aqi
    }

    private fun shareIntent(activity: ShareActivity, action: View): Intent {
        // Each click comes after 600 ms of idle time, and the helper then waits until an intent
        // has been started, since the share is sent asynchronously after the click.
        idle(600)
        action.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // peekNextStartedActivity leaves the intent in place while waiting, and
        // nextStartedActivity then removes it, so each share reads only its own intent.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun todayTomorrowPlaceIntroductionAndBothShares() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShareActivity.start(main.get(), arrayListOf(day("2026-12-15", "周二", 12, 3, 42), day("2026-12-16", "周三", 9, 1, 120)))
        // Only the intent is taken from MainActivity, which is torn down before ShareActivity is
        // built.
        val intent = shadowOf(main.get()).nextStartedActivity
        idle(1000)
        main.pause().stop().destroy()
        val activity = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        val binding = activity.binding as MainPageBinding

        // The place name loads asynchronously, so the test waits for the title to show the saved
        // place before checking the days.
        waitUntil { binding.titleText.text.toString() == "黄浦" }
        fun assertDay(today: Boolean, date: String, temp: String, air: String) {
            assertEquals(today, binding.tvTodayTitle.isSelected)
            assertEquals(!today, binding.tvTomorrowTitle.isSelected)
            assertEquals(date, binding.dateText.text.toString())
            assertEquals(temp, binding.temperatureText.text.toString())
            assertEquals(air, binding.airQualityText.text.toString())
        }
        // Day one's high of 12 and low of 3 show as "12-3°", and its air level of 42 shows one
        // label; day two's level of 120 shows another, so the label follows the level.
        assertDay(true, "2026-12-15 周二", "12-3°", "空气优")
        // Only one of the two titles is selected at a time, and clicking tomorrow and then today
        // shows the page switching back with the same text.
        binding.tvTomorrowTitle.performClick()
        assertDay(false, "2026-12-16 周三", "9-1°", "空气轻度")
        binding.tvTodayTitle.performClick()
        assertDay(true, "2026-12-15 周二", "12-3°", "空气优")

        // The introduction is edited in its dialog, which opens again with the last text.
        repeat(2) {
            idle(600)
            binding.tvIntroduction.performClick()
            val dialog = ShadowDialog.getLatestDialog() as SuggestionDialog
            assertTrue(dialog.isShowing)
            assertEquals(if (it == 0) "" else "晴天好心情", dialog.binding.editText.text.toString())
            dialog.binding.editText.setText("晴天好心情")
            dialog.binding.tvOk.performClick()
            idle()
            assertFalse(dialog.isShowing)
            // The page shows the entered text followed by four spaces.
            assertEquals("晴天好心情    ", binding.tvIntroduction.text.toString())
        }

        // Each share draws the page to share_weather.png and sends it to WeChat.
        val file = File(activity.externalCacheDir ?: activity.filesDir, "share_weather.png")
        for ((action, target) in listOf(binding.shareWechatButton to "ShareImgUI", binding.shareMomentsButton to "ShareToTimeLineUI")) {
            file.delete()
            val sent = shareIntent(activity, action)
            assertEquals(Intent.ACTION_SEND, sent.action)
            // Each button targets its own activity in the messaging app's package and sends the
            // image as a content URI from the app's FileProvider authority.
            assertEquals("com.tencent.mm/com.tencent.mm.ui.tools.$target", sent.component!!.flattenToString())
            assertEquals("image/*", sent.type)
            val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("com.ralveria.server.ctslink.fileprovider", uri.authority)
            assertEquals("share_weather.png", uri.lastPathSegment)
            assertTrue(file.length() > 0)
            // The edit icon is visible after each share.
            assertEquals(View.VISIBLE, binding.ivEdit.visibility)
        }
        // Where WeChat is missing, starting the intent fails and a toast says so.
        shadowOf(activity.application).checkActivities(true)
        idle(600)
        binding.shareWechatButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "未安装微信" }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's screen
    fun introductionDialogOpensWithoutHangListsSuggestionsAndSetsTheText() {
        val days = arrayListOf(day("2026-12-15", "周二", 12, 3, 42), day("2026-12-16", "周三", 9, 1, 120))
        // The intent is built by hand with the same extra key, so the page runs without
        // MainActivity or a saved place and the introduction shows its placeholder prompt.
        val intent = Intent(app, ShareActivity::class.java).putExtra("extra_weathers_data", days)
        val activity = start(ShareActivity::class.java, intent).get()
        val binding = activity.binding as MainPageBinding
        assertEquals("点击获取今日分享语", binding.tvIntroduction.text.toString())
        idle(600)
        binding.tvIntroduction.performClick()
        val dialog = ShadowDialog.getLatestDialog() as SuggestionDialog
        // The dialog's layout settles within a few frames (a bounded run: the floating window's
        // keyboard-height loop pads and unpads its frame for good; the teardown would hang on it).
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 100 single tasks run until the looper is idle; any() stops at the first idle
        // check, and settled stays false if work is still queued after 100 rounds.
        val settled = (1..100).any { looper.isIdle.also { idle -> if (!idle) looper.runOneTask() } }
        // Dismissing before the failing assertion ends the dialog's layout loop, so teardown does
        // not hang.
        if (!settled) dialog.dismiss()
        assertTrue(settled)
        assertTrue(dialog.isShowing)
        val suggestions = dialog.binding.run { listOf(tvSuggestFirst, tvSuggestSecond, tvSuggestThird) }
        // Each suggestion must be shown and take up some area on screen at this screen size, not
        // just be flagged visible.
        assertTrue(suggestions.all { it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) })
        dialog.binding.editText.setText(suggestions[1].text)
        dialog.binding.tvOk.performClick()
        assertFalse(dialog.isShowing)
        // Choosing the second suggestion sets its text as the introduction, followed by the same
        // four spaces.
        assertEquals("天气多变，记得照顾好自己    ", binding.tvIntroduction.text.toString())
    }
}
