/*
 * Opens the feedback screen from the intent that the city list's feedback row starts, then checks
 * how the submit button follows the content field and how submission is checked in order: blank
 * content, missing contact, no network, then success. Each failed check leaves the screen open and
 * shows a toast, while success shows a toast and finishes. Network loss is faked by clearing, then
 * restoring, the active network on the shadowed ConnectivityManager.
 */
package com.ralveria.server.ctslink.function.setting

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.databinding.ActivityFeedbackBinding
import com.ralveria.server.ctslink.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The feedback screen, opened from the feedback row of the city list. */
@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {

    @Test
    fun submitIsEnabledByTextValidatesAndOnSuccessGoesBack() {
        // The intent comes from a real click in MainActivity's drawer, so this also checks that
        // the top row leads to FeedBackActivity.
        val intent = cityListRowIntent { it.binding.topFrame }
        assertEquals(FeedBackActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java, intent).setup().get()
        val binding = activity.binding as ActivityFeedbackBinding
        assertEquals("意见反馈", binding.toolbar.titleText.text.toString())

        // Empty vs filled: the button follows the content field.
        assertFalse(binding.btnSubmit.isEnabled)
        binding.etContent.setText("a")
        assertTrue(binding.btnSubmit.isEnabled)
        // Clearing the text disables the button again, so the button follows every change rather
        // than enabling once.
        binding.etContent.setText("")
        assertFalse(binding.btnSubmit.isEnabled)

        // Each failed check shows its message and the screen stays.
        fun submitShows(message: String) {
            binding.btnSubmit.performClick()
            // Each click is followed by 600 ms of main-looper time, so a toast shown after a short
            // delay is in place before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            assertFalse(activity.isFinishing)
        }
        // Whitespace-only content still fails the content check, so the check ignores surrounding
        // blanks.
        binding.etContent.setText("   ")
        submitShows("请输入反馈内容")
        binding.etContent.setText("预报不准")
        submitShows("请输入联系方式")
        binding.etContact.setText("13800000000")
        val connectivity = shadowOf(App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network is kept before it is cleared, so it can be put back for the success
        // case.
        val network = (App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        submitShows("网络不可用，请检查网络设置")
        connectivity.setActiveNetworkInfo(network)
        binding.btnSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
