/*
 * Adapter for hot-city choices that shows a city as checked when its area code is in the set given
 * to setChosenCodes. A tap returns early if isSelected reports true and otherwise calls
 * markSelected and logs an analytics event. It then either selects the existing entry by area code
 * or builds a CityItem and adds it on IO. Both paths finish with invokeClearAction.
 */
package com.ralveria.server.ctslink.function.city

import app.scenic.model.CityItem
import com.ralveria.server.ctslink.util.WeatherUtil
import app.util.analytics.Analytics
import app.util.analytics.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.CityInfo

class HotCityChooseAdapter(finishCall: () -> Unit) : BaseChooseAdapter<CityInfo>(finishCall) {
    private var chosenCities: Set<String>? = null

    fun setChosenCodes(choose: Set<String>) {
        chosenCities = choose
    }

    override fun getItemText(item: CityInfo): String = item.city

    /**
     * A city counts as chosen if its areaCode is in the set. Before setChosenCodes is called,
     * nothing counts as chosen.
     */
    override fun isItemChecked(item: CityInfo): Boolean = chosenCities?.let { item.areaCode in it } ?: false

    override fun onItemSelected(item: CityInfo) {
        if (isSelected()) return
        markSelected()
        logItemClick(item)
        // An already chosen city is only switched to; no new entity is added.
        if (isItemChecked(item)) {
            WeatherUtil.selectByAreaCode(item.areaCode)
            invokeClearAction()
        } else {
            // GlobalScope is not tied to any lifecycle, so the add can outlive the adapter's
            // screen; invokeClearAction runs on Main only after addCityEntity returns.
            GlobalScope.launch(Dispatchers.IO) {
                //同步数据
                val newCity = CityItem(item.areaCode, item.city, item.latitude, item.longitude, item.cityGeocode)
                WeatherUtil.addCityEntity(newCity)

                withContext(Dispatchers.Main) {
                    invokeClearAction()
                }
            }
        }

    }

    private fun logItemClick(item: CityInfo) {
        val props = Analytics.PropsBuilder().run {
            putProp("choose_location", item.city)
            // run returns the builder's props, and that value is passed to track with the event
            // name.
            props
        }
        EventTracker.track("event_hotcity_choose_click", props)
    }
}
