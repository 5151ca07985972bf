/*
 * Shows hot scenic spots as items that can be chosen, checked when their idCode is in the chosen
 * set. A tap is handled only once. A spot that is already chosen is selected through WeatherUtil
 * by its code. A new spot is saved as a WeatherScenicBean on the IO dispatcher, and the clear
 * action then runs on the main thread.
 */
package com.ralveria.server.ctslink.function.city

import app.scenic.model.WeatherScenicBean
import com.ralveria.server.ctslink.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ScenicSpot

class HotScenicChooseAdapter(finishCall: () -> Unit) : BaseChooseAdapter<ScenicSpot>(finishCall) {
    /**
     * This stays null until setChosenCodes is called, so until then no item shows as checked.
     */
    private var chosenCodes: Set<String>? = null

    fun setChosenCodes(choose: Set<String>) {
        chosenCodes = choose
    }

    /**
     * If no set has been given yet, the answer is false.
     */
    override fun isItemChecked(item: ScenicSpot) = chosenCodes?.contains(item.idCode) ?: false

    override fun getItemText(item: ScenicSpot) = item.name

    override fun onItemSelected(item: ScenicSpot) {
        if (isSelected()) {
            return
        }

        markSelected()
        if (isItemChecked(item)) {
            WeatherUtil.selectByAreaCode(item.idCode)
            invokeClearAction()
        } else {
            // GlobalScope is not tied to any screen, so the save still runs if the screen closes
            // during it.
            GlobalScope.launch(Dispatchers.IO) {
                val lon = item.lon
                val lat = item.lat
                WeatherUtil.addScenicBean(
                    WeatherScenicBean(
                        item.areaCode, item.idCode, item.name, lon, lat
                    )
                )
                withContext(Dispatchers.Main) {
                    invokeClearAction()
                }
            }
        }
    }
}
