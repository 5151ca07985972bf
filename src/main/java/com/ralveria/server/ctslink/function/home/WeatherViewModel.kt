package com.ralveria.server.ctslink.function.home

import androidx.lifecycle.LiveData
import app.base.ui.LocationViewModel
import app.scenic.model.ChooseItem
import com.zenralix.weather.data.ext.appRepo
import com.ralveria.server.ctslink.App
import model.WeatherInfo
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherViewModel : LocationViewModel() {
    private val weatherInfo = MutableLiveData<WeatherInfo>()
    val weatherInfoLiveData: LiveData<WeatherInfo>
        get() = weatherInfo

    var selectedCity: ChooseItem? = null
        private set

    fun selectCity(cityBean: ChooseItem) {
        // Recorded at call time, before the fetch below finishes, so it names the most recently
        // requested city.
        selectedCity = cityBean
        GlobalScope.launch {
            val resultInfo =
                App.instance.appRepo().indexWeatherInfo(cityBean.lon, cityBean.lat,
                    cityBean.areaCode, cityBean.idCode
                )
            // The comparison and the update both run on Main, so no other load's delivery can fall
            // between them.
            withContext(Dispatchers.Main) {
                // A fetch for a city that is no longer the selected one is dropped, so a slower,
                // earlier request cannot overwrite the weather of the newer city.
                if (selectedCity != cityBean) {
                    return@withContext
                }
                // Skip the update when the weather data has not changed
                // (a failed load, null, is always delivered: the page leaves loading for the error view)
                if (resultInfo != null && weatherInfo.value == resultInfo) {
                    return@withContext
                }
                weatherInfo.value = resultInfo
            }
        }

    }

    /**
     * Only resets the selection; a fetch already launched still runs to completion, but its
     * result is no longer delivered.
     */
    fun clearSelectedCity() {
        selectedCity = null
    }
}
