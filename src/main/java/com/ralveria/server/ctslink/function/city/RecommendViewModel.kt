/*
 * Loads the data for the recommend screen on the IO dispatcher and sends it out through LiveData
 * with postValue. loadData first reads the saved titles. From them it takes the location entry and
 * the city and scenic codes that are already chosen. It then asks for hot cities and scenic spots
 * near the current location, and ends by posting a load state of 1 for failure or 2 for success.
 */
package com.ralveria.server.ctslink.function.city

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.api.LMWeatherOwnApi
import app.scenic.model.ChooseItem
import com.ralveria.server.ctslink.bean.CityProvider
import com.ralveria.server.ctslink.bean.ScenicProvider
import app.base.ui.LocationViewModel
import com.ralveria.server.ctslink.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import model.CityInfo
import model.ScenicSpot

class RecommendViewModel : LocationViewModel() {
    val cityCodes = MutableLiveData<Set<String>>()
    val scenicCodes = MutableLiveData<Set<String>>()

    val locationInfo = MutableLiveData<ChooseItem>()
    val hotCities = MutableLiveData<List<CityInfo>>()
    val hotScenics = MutableLiveData<List<ScenicSpot>>()
    /**
     * It starts as false, and the fragment sets it to true while a location result is being saved.
     */
    val locationRequesting = MutableLiveData(false)

    // 1: loading failed, 2: loading succeeded
    val loadResult = MutableLiveData<Int>()

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = WeatherUtil.getAllTitles()
            // If the scope was cancelled during the read, it stops without posting anything.
            if (!isActive) {
                return@launch
            }

            val cityCodeSet = mutableSetOf<String>()
            val scenicCodeSet = mutableSetOf<String>()
            for (it in list) {
                // If more than one title is a location, each one is posted in turn and the last
                // one stays.
                if (it.isLocation) {
                    locationInfo.postValue(it)
                } else if (it.isCity) {
                    // The casts assume that city titles carry a CityProvider and scenic titles a
                    // ScenicProvider.
                    cityCodeSet.add((it.location as CityProvider).extra.code)
                } else if (it.isScenic) {
                    scenicCodeSet.add((it.location as ScenicProvider).extra.idCode)
                }
            }

            // Empty sets are not posted, so the adapters keep a null set and show nothing as
            // checked.
            if (cityCodeSet.size > 0) {
                cityCodes.postValue(cityCodeSet)
            }

            if (scenicCodeSet.size > 0) {
                scenicCodes.postValue(scenicCodeSet)
            }
            val here = WeatherUtil.getCurrentLocationInfo() // hot places near the current place
            // With no current location, 0.0 is sent for both latitude and longitude.
            val result = LMWeatherOwnApi.getInstance().fetchHotCitiesScenic(here?.lat ?: 0.0, here?.lon ?: 0.0)

            // On success, a null result or a missing list leaves that LiveData unposted, but the
            // load still reports 2.
            if (result.isSuccess) {
                result.result?.cities?.let {
                    hotCities.postValue(it.toList())
                }

                result.result?.scenics?.let {
                    hotScenics.postValue(it.toList())
                }

                loadResult.postValue(2)
            } else {
                loadResult.postValue(1)
            }
        }
    }
}
