/*
 * Fetches city titles and the current position from WeatherUtil off the main thread, then posts a
 * copy of the titles through cityListLiveData; selectedIndex is set before the list is posted.
 */
package com.ralveria.server.ctslink.function.home

import androidx.lifecycle.LiveData
import app.base.ui.LocationViewModel
import app.scenic.model.ChooseItem
import com.ralveria.server.ctslink.util.WeatherUtil
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : LocationViewModel() {
    private val cityList = MutableLiveData<List<ChooseItem>>()
    val cityListLiveData: LiveData<List<ChooseItem>>
        get() = cityList

    var selectedIndex = 0
        private set

    fun loadData() {
        GlobalScope.launch {
            val allTitles = WeatherUtil.getAllTitles()
            selectedIndex = WeatherUtil.getCurrentPosition()
            withContext(Dispatchers.Main) {
                val arrayList = ArrayList<ChooseItem>()
                arrayList.addAll(allTitles)
                // LiveData.setValue must run on the main thread, which is why this assignment sits
                // inside withContext(Dispatchers.Main).
                cityList.value = arrayList
            }
        }
    }
}
