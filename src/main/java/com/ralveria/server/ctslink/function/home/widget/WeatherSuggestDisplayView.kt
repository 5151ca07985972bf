/*
 * Fills a two-panel detail grid. The left panel shows an almanac day's date and its should and
 * avoid texts, each prefixed by a coloured label drawable. The right panel shows air-quality text
 * plus the influence and advice that WeatherIndex looks up from the AQI value. setDisplayData does
 * nothing unless both inputs are present. A click on the right panel asks a MainActivity host to
 * select fragment 3 with "home".
 */
package com.ralveria.server.ctslink.function.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.DetailGridBinding
import app.weather.client.core.ui.drawable.LabelDrawableFactory
import app.util.WeatherIndex
import com.ralveria.server.ctslink.function.main.MainActivity
import model.AlmanacDay
import model.RealtimeWeather

class WeatherSuggestDisplayView : FrameLayout {

    private val binding: DetailGridBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_weather_suggest_display, this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @SuppressLint("SetTextI18n")
    fun setDisplayData(almanac: AlmanacDay?, now: RealtimeWeather?) {
        if (almanac == null || now == null) {
            return
        }
        binding.valueText.text = almanac.date
        binding.unitText.text = almanac.should
        binding.subtitleText.text = almanac.avoid
        binding.titleText.text = "空气 ${now.aqiLevel} ${now.aqi}"

        val aqiLevel = WeatherIndex.instance.getAqiLevel(now.aqi)
        // When no level matches the AQI, highText and lowText keep whatever they showed before.
        if (aqiLevel != null) {
            binding.highText.text = aqiLevel.influence
            binding.lowText.text = aqiLevel.suggest
        }
        val shouldStr = context.resources.getString(R.string.app_calendar_fitting)
        val avoidStr = context.resources.getString(R.string.app_calendar_taboo)
        // The dimension is truncated to whole pixels and used for both width and height, giving
        // square labels.
        val size = context.resources.getDimension(R.dimen.texture_normal_size_12).toInt()
        val shouldDrawable =
            LabelDrawableFactory.getInstance().create(shouldStr, Color.parseColor("#FF09A75C"))
        val avoidDrawable =
            LabelDrawableFactory.getInstance().create(avoidStr, Color.parseColor("#FFFC3E3E"))
        // Bounds must be set by hand because setCompoundDrawablesRelative uses the drawables' own
        // bounds and would draw them at zero size otherwise.
        shouldDrawable.setBounds(0, 0, size, size)
        avoidDrawable.setBounds(0, 0, size, size)
        binding.unitText.setCompoundDrawablesRelative(shouldDrawable, null, null, null)
        binding.subtitleText.setCompoundDrawablesRelative(avoidDrawable, null, null, null)
    }

    /**
     * Exposes the left almanac panel so other code can work with it directly.
     */
    public fun getCalendarView(): View = binding.leftPanel

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set here because the binding's children exist by now; hosts other than MainActivity make
        // the click a no-op.
        binding.rightPanel.setOnClickListener {
            if (context is MainActivity) {
                (context as MainActivity).setSelectedItemFragment(3, "home")
            }
        }
    }
}
