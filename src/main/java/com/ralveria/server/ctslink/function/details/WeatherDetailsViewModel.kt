/*
 * Loads the forecast for one stored city in a background coroutine and exposes the city and its
 * forecast as read-only LiveData. loadBaseData reads the city list and the stored position, clamps
 * the position into the list and posts the chosen city. It then requests that city's detailed
 * forecast from the app repository and sets the result on the main thread. Observers can receive
 * the city value before the forecast arrives.
 */
package com.ralveria.server.ctslink.function.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.scenic.model.ChooseItem
import app.base.ui.LocationViewModel
import com.zenralix.weather.data.ext.appRepo
import com.ralveria.server.ctslink.App
import com.ralveria.server.ctslink.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import weather.ForecastResponse

/**
 * 功能：天气详情ViewModel，用于加载和管理城市天气预报数据
 * 用法：调用loadBaseData()加载数据
 */
class WeatherDetailsViewModel : LocationViewModel() {
    /**
     * 功能：存储当前选中的城市信息
     * 用法：通过cityLiveData观察此数据的变化
     */
    private var cityData = MutableLiveData<ChooseItem>()

    /**
     * 功能：存储天气预报详细信息
     * 用法：通过forecastLiveData观察此数据的变化
     */
    private val forecastData = MutableLiveData<ForecastResponse>()

    /**
     * 功能：获取城市信息的LiveData
     * 用法：通过observe方法添加Observer观察城市信息变化
     * @return LiveData<ChooseItem> 包含城市信息的LiveData对象
     */
    val cityLiveData: LiveData<ChooseItem>
        get() = cityData

    /**
     * 功能：获取天气预报的LiveData
     * 用法：通过observe方法添加Observer观察天气预报变化
     * @return LiveData<ForecastResponse> 包含天气预报信息的LiveData对象
     */
    val forecastLiveData: LiveData<ForecastResponse>
        get() = forecastData

    /**
     * 功能：加载基础天气数据
     */
    fun loadBaseData() {
        // The request belongs to the view model: it is cancelled when the screen is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            val list = WeatherUtil.getAllTitles()
            // With no cities a null forecast is posted, so the screen leaves its loading state.
            if (list.isEmpty()) { forecastData.postValue(null); return@launch }

            // The stored index is clamped in two steps: a negative value becomes 0, then one at or
            // past the list end falls back to 0. For example, -1 gives 0, 5 with three cities
            // gives 0, and 2 stays 2.
            WeatherUtil.getCurrentPosition()
                    .run {
                        if (this < 0) 0 else this
                    }
                    .run {
                        if (this < list.size) this else 0
                    }.run {
                        list[this].apply {
                            // postValue is needed because this code runs on Dispatchers.Default,
                            // and the city is queued before the forecast request starts.
                            cityData.postValue(this)
                            val api = App.instance.appRepo()

                            // The chosen item supplies longitude first, then latitude, followed by
                            // its area and id codes. also passes the response on unchanged.
                            api.detailWeatherInfo(
                                    this.lon,
                                    this.lat,
                                    this.areaCode,
                                    this.idCode).also {
                                // LiveData allows setValue only on the main thread, hence the
                                // switch to Main here.
                                withContext(Dispatchers.Main) {
                                    forecastData.value = it
                                }
                            }
                        }
                    }
        }
    }

}
