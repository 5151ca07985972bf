/*
 * Starts the weather-source test screen through its explicit intent, then types two weather codes
 * and commits each one. After each commit it checks that every image and bar background comes from
 * the resource set WeatherIndex returns for that code with no other arguments. It also checks that
 * the four images each lie in a separate on-screen area.
 */
package com.ralveria.server.ctslink.function.test

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.databinding.EditFormBinding
import app.util.WeatherIndex
import com.ralveria.server.ctslink.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The weather-source test screen, started by its explicit intent (no caller). */
@RunWith(RobolectricTestRunner::class)
class TestWeatherSourceActivityTest {

    /**
     * Gives the resource id Robolectric recorded for the image's current drawable, so expected and
     * shown resources compare as ids rather than as pixels.
     */
    private fun res(view: ImageView) = shadowOf(view.drawable).createdFromResId
    private fun bg(view: View) = shadowOf(view.background).createdFromResId

    @Test
    fun typedCodeShowsTheIconsAndBackgroundsWeatherIndexPicks() {
        val intent = Intent(App.instance, TestWeatherSourceActivity::class.java)
        // Declared in the manifest.
        assertNotNull(App.instance.packageManager.resolveActivity(intent, 0))
        val activity = Robolectric.buildActivity(TestWeatherSourceActivity::class.java, intent).setup().get()
        // The cast fails if the screen uses any other binding, so the test also pins the layout in
        // use.
        val binding = activity.binding as EditFormBinding
        // "03" has an extra background layer, "00" has none (the earlier one is cleared).
        for (code in listOf("03", "00")) {
            binding.etInput.setText(code)
            binding.buttonCommit.performClick()
            val expected = WeatherIndex.instance.getWeatherRes(code, null, null, null)
            assertEquals(expected.bg.layer0, res(binding.ivIconLeft))
            if (expected.bg.layer1 == null) assertNull(binding.thirdIcon.drawable)
            else assertEquals(expected.bg.layer1, res(binding.thirdIcon))
            assertEquals(expected.bg.detailBg, res(binding.ivIconMiddle))
            assertEquals(expected.iconResId, res(binding.ivIcon))
            assertEquals(expected.bottomResId, bg(binding.tvLabelRight))
            assertEquals(expected.tabBarResId, bg(binding.tvLabelLeft))
            // Each image on an area of its own: none covers another (layer 0 shows).
            shadowOf(Looper.getMainLooper()).idle()
            val images = listOf(binding.ivIconLeft, binding.ivIconMiddle, binding.thirdIcon, binding.ivIcon)
            val areas = images.map { image -> Rect().also { assertTrue(image.getGlobalVisibleRect(it)) } }
            // Each pair is checked once, since j stays below i: four images give six pairs, for
            // example ivIcon against ivIconLeft.
            for (i in areas.indices) for (j in 0 until i) assertFalse(Rect.intersects(areas[i], areas[j]))
        }
    }
}
