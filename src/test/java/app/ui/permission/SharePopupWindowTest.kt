/*
 * Shows SharePopupWindow over a running MainActivity and reads the window from the application
 * shadow's latest popup. The first card checks the title, joined content and icon, and is closed
 * by a tap. The same instance and window are then reused with an empty weather string and closed
 * through dismiss.
 */
package app.ui.permission

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.ralveria.server.ctslink.App
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The share popup as its callers use it (one instance per screen, show(title,
 * place, weather, tip, icon) on each tapped card), over MainActivity, which hosts the home and air
 * tabs that open it.
 */
@RunWith(RobolectricTestRunner::class)
class SharePopupWindowTest {

    @Test
    fun tappedCardShowsPlaceWeatherAndTipAndCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        val popup = SharePopupWindow(activity)
        val icon = R.mipmap.ic_launcher
        popup.show("穿衣：较冷", "黄浦", "多云 3-12°", "建议着厚外套加毛衣等服装。", icon)
        val window = shadowOf(App.instance).latestPopupWindow
        assertTrue(window.isShowing)
        val card = window.contentView
        assertEquals("穿衣：较冷", card.findViewById<TextView>(R.id.tv_name).text.toString())
        // The content is place and weather joined by one space, then a line break and the tip.
        assertEquals("黄浦 多云 3-12°\n建议着厚外套加毛衣等服装。", card.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(icon, shadowOf(card.findViewById<ImageView>(R.id.iv_icon).drawable).createdFromResId)
        // A tap on the card closes it.
        card.performClick()
        // The main looper runs so that any work the tap queued is done before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(window.isShowing)

        // Reused for the next card; without loaded weather only the place goes above the tip.
        popup.show("感冒：易发", "黄浦", "", "天冷空气湿度大，易发生感冒。", icon)
        assertTrue(window.isShowing)
        // An empty weather drops the joining space too, leaving place, line break and tip.
        assertEquals("黄浦\n天冷空气湿度大，易发生感冒。", card.findViewById<TextView>(R.id.tv_content).text.toString())
        popup.dismiss()
        assertFalse(window.isShowing)
        // Runs one second of queued main-looper work before the activity is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.pause().stop().destroy()
    }
}
