/*
 * Holds the air-quality screen's state as LiveData fields that a screen observes. The location
 * must be set first, usually through checkLocationWhenResume. loadAllData then fetches one
 * combined weather and air-quality record for that place on the IO dispatcher and spreads it
 * across the separate fields. Nearby stations are given distances from the user's position. Load
 * and error flags sit outside the cleared data group, so clearing content leaves them unchanged.
 */
package com.ralveria.server.ctslink.function.air

import android.view.View
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.zenralix.weather.data.ext.appRepo
import com.ralveria.server.ctslink.App
import com.ralveria.server.ctslink.util.WeatherUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.scenic.model.ChooseItem
import app.scenic.model.WeatherScenicBean
import app.base.ui.LocationViewModel
import app.air.describe.StationDistanceBean
import app.util.WeatherIndex
import app.net.suggestion.SuggestionEntity
import model.AqiDayEntity
import model.AqiSummary
import model.AirStationEntity
import model.RealtimeWeather
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AirMainViewModel : LocationViewModel() {

    val location: MutableLiveData<ChooseItem?> = MutableLiveData()
    val realtimeWeather: MutableLiveData<RealtimeWeather?> = MutableLiveData()
    val suggestions: MutableLiveData<SuggestionEntity?> = MutableLiveData()
    val realtimeAqi: MutableLiveData<AqiSummary> = MutableLiveData()
    val hourlyAqis: MutableLiveData<List<AqiDayEntity>?> = MutableLiveData()
    val stations: MutableLiveData<List<StationDistanceBean>?> = MutableLiveData()
    val dailyAqis: MutableLiveData<List<AqiDayEntity>?> = MutableLiveData()
    /**
     * Starts VISIBLE, so the loading indicator shows until the first successful fetch sets it to
     * GONE.
     */
    val loadState = MutableLiveData<Int>(View.VISIBLE)
    /**
     * 1 means the fetch returned nothing and 2 means it succeeded; it stays null before any
     * result.
     */
    val errorState = MutableLiveData<Int?>()

    /**
     * Only these fields are reset by clearAllData; location, loadState and errorState keep their
     * values.
     */
    private val allLiveData =
        listOf(realtimeWeather, suggestions, realtimeAqi, hourlyAqis, stations, dailyAqis)

    private var loadJob: Job? = null

    fun loadAllData() {
        // With no location yet there is nothing to query, so the call does nothing.
        val loc = location.value ?: return
        // Cancelling the previous job stops a slower earlier request from overwriting data for a
        // newer location.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val info = App.instance.appRepo().indexWeatherInfo(
                loc.lon,
                loc.lat,
                loc.areaCode,
                loc.idCode
            )
            // The request may finish after cancellation, so a superseded job drops its result
            // here.
            if (!isActive) return@launch
            if (info == null) {
                errorState.postValue(1)
                return@launch
            }
            loadState.postValue(View.GONE)
            errorState.postValue(2)
            postRealtimeWeather(info.realtimeWeather)
            buildStations(info.realtimeAqi, loc)
            postSuggestions(info.daySuggestions)
            postHourlyAqis(info.hourlyAqis)
            postDailyAqis(info.daysAqis)
        }
    }

    fun refresh() {
        loadState.postValue(View.VISIBLE)
        // The fields are emptied before reloading, so stale content is not shown while the new
        // request runs.
        clearAllData()
        loadAllData()
    }

    public override fun onCleared() {
        super.onCleared()
        clearAllData()
    }

    fun checkLocationWhenResume() {
        viewModelScope.launch(Dispatchers.IO) {
            val oldLocation = location.value
            val newLocation = WeatherUtil.getCurrentLocationInfo()
            when {
                // A first fix, a lost fix or moved coordinates updates location. An unchanged
                // position leaves it alone, so observers are not triggered on every resume.
                oldLocation == null -> location.postValue(newLocation)
                newLocation == null -> location.postValue(newLocation)
                oldLocation.lon != newLocation.lon || oldLocation.lat != newLocation.lat -> location.postValue(
                    newLocation
                )
            }
        }
    }

    fun clearAllData() {
        // Assigning value directly, not posting it, means this must run on the main thread, as
        // refresh and onCleared do.
        allLiveData.forEach { it.value = null }
    }

    private fun buildStations(airInfo: AqiSummary, loc: ChooseItem) {
        realtimeAqi.postValue(airInfo)
        val stationsInfo = airInfo.stations
        val stationDistance = arrayListOf<StationDistanceBean>()
        val start = LatLng(loc.lat, loc.lon)
        // A fixed locale without grouping, so toDouble below reads what format writes on every
        // device (no decimal comma, no "1,234").
        val format = NumberFormat.getInstance(Locale.ROOT).apply {
            maximumFractionDigits = 2
            roundingMode = RoundingMode.HALF_UP
            isGroupingUsed = false
        }
        stationsInfo.forEach {
            try {
                val formatStr = format.format(
                    DistanceUtil.getDistance(
                        start,
                        LatLng(it.lat, it.lon)
                    ) / 1000
                )
                val distance = formatStr.toDouble()
                stationDistance.add(StationDistanceBean(distance, it))
            } catch (e: Exception) {
                // stations whose distance can't be parsed are skipped
            }

        }
        // An empty result posts nothing, so stations keeps its previous value, or null after a
        // clear.
        if (stationDistance.size > 0) {
            stations.postValue(stationDistance)
        }
    }

    private fun postHourlyAqis(array: Array<AqiDayEntity>) {
        hourlyAqis.postValue(array.toList())
    }

    private fun postDailyAqis(array: Array<AqiDayEntity>) {
        dailyAqis.postValue(array.toList())
    }

    private fun postSuggestions(list: Array<AirStationEntity>) {
        // With no entries, suggestions is not updated.
        if (list.isEmpty()) return
        // The array is copied into a new list before filterAndSortAir works on it.
        val mutableList = list.toMutableList()
        WeatherIndex.instance.filterAndSortAir(mutableList)
        val suggestion = SuggestionEntity("", mutableList)
        suggestions.postValue(suggestion)
    }

    private fun postRealtimeWeather(weatherInfo: RealtimeWeather) {
        realtimeWeather.postValue(weatherInfo)
    }

}
