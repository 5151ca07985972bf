/*
 * Opens AqiDescribeActivity with the intent that the weather details screen sends. It checks the
 * list of six AQI bands: the range and level text, the band icon and the first band's description.
 * Finally it checks that a click on the top image finishes the activity.
 */
package com.ralveria.server.ctslink.function.air

import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.databinding.BaseRecyclerBinding
import app.databinding.MediumTitleBinding
import com.ralveria.server.ctslink.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AqiDescribeActivityTest {

    @Test
    fun detailsIntentShowsTheLevelListAndBackCloses() {
        // The intent WeatherDetailsActivity sends from its air-quality text.
        val intent = Intent(RuntimeEnvironment.getApplication(), AqiDescribeActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val activity = Robolectric.buildActivity(AqiDescribeActivity::class.java, intent).setup().get()
        val binding = activity.binding as BaseRecyclerBinding
        val list = binding.recyclerView
        // Robolectric gives the list no real height. Laying it out 4000 px tall makes it attach a
        // child for every band, so childCount covers all six.
        list.layout(0, 0, list.width, 4000) // tall enough for all six rows
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<MediumTitleBinding>(list.getChildAt(it))!! }
        assertEquals(listOf("0-50 优", "51-100 良", "101-150 轻度污染", "151-200 中度污染", "201-300 重度污染", "301-500 严重污染"),
            rows.map { it.boldTitleText.text.toString() })
        // Icons are compared by the drawable resource each was created from, in band order.
        assertEquals(listOf(R.drawable.ic_aqi_band_1, R.drawable.ic_aqi_band_2, R.drawable.ic_aqi_band_3,
            R.drawable.ic_aqi_band_4, R.drawable.ic_aqi_band_5, R.drawable.ic_aqi_band_6),
            rows.map { shadowOf(it.iconView.drawable).createdFromResId })
        assertEquals("空气质量令人满意，基本无空气污染，各类人群可正常活动", rows[0].titleText.text.toString())
        binding.imageView.performClick()
        assertTrue(activity.isFinishing)
    }
}
