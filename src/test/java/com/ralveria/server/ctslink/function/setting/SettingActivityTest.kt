/*
 * Builds a real MainActivity, lets its drawer's city list attach, and clicks one of the list's
 * rows to capture the intent it starts; the feedback and settings tests both use this. The
 * settings tests open SettingActivity from that intent. They check that the two policy rows start
 * view intents for their URLs in a new task. They also check that the app-info row appears only
 * when the app is flagged debuggable, and that it then shows a dialog of device and install
 * details.
 */
package com.ralveria.server.ctslink.function.setting

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.databinding.SettingPageBinding
import com.ralveria.server.ctslink.App
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.city.AddWeatherFragment
import com.ralveria.server.ctslink.function.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The intent a row of the city list (AddWeatherFragment in MainActivity's drawer) starts. */
internal fun cityListRowIntent(row: (AddWeatherFragment) -> View): Intent {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // One second of idling lets the city list attach to card_weather_info, which happens only
    // after a delay following setup.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val list = controller.get().supportFragmentManager.findFragmentById(R.id.card_weather_info) as AddWeatherFragment
    row(list).performClick()
    // Destroyed, so its place listeners do not outlive the test.
    return shadowOf(controller.get()).nextStartedActivity.also { controller.pause().stop().destroy() }
}

/** The settings screen, opened from the settings row of the city list. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private fun open(): Pair<SettingActivity, SettingPageBinding> {
        val intent = cityListRowIntent { it.binding.middleFrame }
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        // The binding is returned beside the activity, cast to the settings layout's type.
        return activity to activity.binding as SettingPageBinding
    }

    private fun assertOpensUrl(activity: Activity, row: View, url: Int) {
        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(activity.getString(url), started.dataString)
        // The check uses a bitwise and, so FLAG_ACTIVITY_NEW_TASK must be set while other flags
        // may also be present.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun policyRowsOpenTheirUrlsAndBackCloses() {
        val (activity, binding) = open()
        assertEquals("设置", binding.toolbar.titleText.text.toString())
        // Not the special version: no app-info row.
        assertEquals(View.GONE, binding.tvAppInfo.visibility)
        assertOpensUrl(activity, binding.subtitleText, R.string.url_private)
        assertOpensUrl(activity, binding.actionText, R.string.url_service)
        binding.toolbar.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun appInfoRowOnTheSpecialVersionShowsTheDeviceDialog() {
        val info = App.instance.applicationInfo
        // The flag is set before the screen is built so the row shows, and the finally block
        // clears it again, so later tests in the same process see the normal state.
        info.flags = info.flags or ApplicationInfo.FLAG_DEBUGGABLE
        try {
            val (_, binding) = open()
            assertEquals(View.VISIBLE, binding.tvAppInfo.visibility)
            assertEquals(View.VISIBLE, binding.fourthDivider.visibility)
            binding.tvAppInfo.performClick()
            // Pending main-thread work runs before the latest dialog is read.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            val text = dialog.findViewById<TextView>(android.R.id.message).text.toString()
            for (line in listOf("ScreenWidth:", "Channel:" + App.channel, "AndroidID:", "Build.MODEL:",
                    "policy version code:", "\nRe:", "pause_lazarus:", "Attribution media source:")) {
                // Each expected label is passed as the failure message, so a failing run names the
                // missing line.
                assertTrue(line, text.contains(line))
            }
        } finally {
            info.flags = info.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        }
    }
}
