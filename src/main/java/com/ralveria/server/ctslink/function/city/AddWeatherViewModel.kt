/*
 * Holds the city-picker state as LiveData and fills it from WeatherUtil. loadData rebuilds items
 * from the titles and nodes from the weather info, and hides the empty view only when some node is
 * default; settingToDef reruns it after changing the default. addGps and deleteItem publish their
 * results through gpsResult and deletedPosition rather than rebuilding the lists. All work runs in
 * viewModelScope on Dispatchers.Main, so values are set directly.
 */
package com.ralveria.server.ctslink.function.city

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ui.LocationViewModel
import app.base.ui.LocationViewModel.LocationInfo
import app.scenic.model.ChooseItem
import com.ralveria.server.ctslink.util.WeatherUtil
import com.ralveria.server.ctslink.util.WeatherUtil.WeatherNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddWeatherViewModel : LocationViewModel() {

    val items = MutableLiveData<MutableList<ChooseItem>>()
    val nodes = MutableLiveData<MutableList<WeatherNode>>()

    /**
     * The position given to deleteItem, set after the entity is removed; deleteItem itself leaves
     * items and nodes unchanged.
     */
    val deletedPosition = MutableLiveData<Int>()

    val range = MutableLiveData<Pair<Int, Int>>()

    val emptyVisibility = MutableLiveData(View.GONE)

    val gpsResult = MutableLiveData<Pair<ChooseItem, WeatherNode>>()

    val loading = MutableLiveData<Boolean>(false)

    /**
     * Empties the lists held by items and nodes in place, without posting new values.
     */
    public override fun onCleared() {
        super.onCleared()
        items.value?.clear()
        nodes.value?.clear()
    }

    fun loadData() {
        viewModelScope.launch(Dispatchers.Main) {
            val list = arrayListOf<ChooseItem>()
            var hasDefault = false
            WeatherUtil.getAllTitles().forEach { weatherItem ->
                list.add(weatherItem)
                // The check reads every node, not weatherItem, so with at least one title
                // hasDefault ends true whenever any node is default; with no titles it stays
                // false.
                if (WeatherUtil.getWeatherInfo().any { it.isDefault }) {
                    hasDefault = true
                }
            }
            items.value = list

            val nodeList = arrayListOf<WeatherNode>()
            WeatherUtil.getWeatherInfo().forEach {
                nodeList.add(it)
            }
            nodes.value = nodeList
            // Example: three nodes with none default gives VISIBLE; one default node gives GONE.
            emptyVisibility.value = if (hasDefault) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

    }

    fun addGps(info: LocationInfo) {
        viewModelScope.launch(Dispatchers.Main) {
            WeatherUtil.addGpsEntity(info.lon, info.lat, info.name)
            // Visibility follows the first cached location read after the add, and a null result
            // shows the empty view.
            val result = WeatherUtil.getFirstLocationCache()
            gpsResult.value = result
            emptyVisibility.value = if (result == null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun deleteItem(node: WeatherNode, position: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // If items was never loaded, the coroutine ends before anything is removed.
            val chooseItem = items.value?.get(position) ?: return@launch
            WeatherUtil.removeEntity(node)
            deletedPosition.value = position

            // Deleting the default node shows the empty view; deleting any other node leaves it as
            // it is.
            if (node.isDefault) {
                emptyVisibility.value = View.VISIBLE
            }
        }
    }

    fun settingToDef(node: WeatherNode, position: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            WeatherUtil.resetDefault(node, position)
            // loadData launches its own coroutine, so the lists refresh after resetDefault
            // returns.
            loadData()
        }
    }
}
