/*
 * Loads the forecast for the stored city and exposes the city and its forecast as read-only
 * LiveData for a screen to observe. loadBaseData runs on a background dispatcher: it reads the
 * city list, picks the stored position, or the first city if that position is out of range, and
 * posts that city. It then fetches the city's detailed forecast from the app repository and sets
 * it on the main thread. An empty list yields a null forecast and no city.
 */
package com.ralveria.server.ctslink.function.forecast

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
 * 功能：15天天气预报ViewModel，负责管理城市选择和天气数据加载
 * 用法：observe cityLiveData和forecastLiveData获取城市和天气数据
 */
class Forecast15DayViewModel : LocationViewModel() {
    /**
     * 功能：存储当前选中的城市信息
     * 用法：通过cityLiveData获取此LiveData对象
     */
    private var cityData = MutableLiveData<ChooseItem>()
    
    /**
     * 功能：存储天气预报信息
     * 用法：通过forecastLiveData获取此LiveData对象
     */
    private val forecastData = MutableLiveData<ForecastResponse>()

    /**
     * 功能：获取城市信息的LiveData
     * 用法：observe此方法获取城市信息变化
     * @return LiveData<ChooseItem> 包含城市信息的LiveData对象
     */
    val cityLiveData: LiveData<ChooseItem>
        get() = cityData

    /**
     * 功能：获取天气预报的LiveData
     * 用法：observe此方法获取天气预报变化
     * @return LiveData<ForecastResponse> 包含天气预报信息的LiveData对象
     */
    val forecastLiveData: LiveData<ForecastResponse>
        get() = forecastData

    /**
     * 功能：加载基础数据，包括城市信息和天气预报
     * 用法：调用此方法初始化数据加载流程
     */
    fun loadBaseData() {
        // The request belongs to the view model: it is cancelled when the screen is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            val list = WeatherUtil.getAllTitles()
            // Returning here keeps the indexing below from running on an empty list.
            if (list.isEmpty()) {
                forecastData.postValue(null)
                return@launch
            }
            
            // 获取当前选中的城市信息
            val chooseItem = list[WeatherUtil.getCurrentPosition().run {
                // Any index outside 0 until size falls back to the first city. With 4 cities, -1
                // and 4 both give 0, while 3 stays 3.
                if (this < 0 || this >= list.size) 0 else this
            }].apply {
                // postValue is used because this runs off the main thread.
                cityData.postValue(this)
            }
            
            // 加载天气预报数据
            val api = App.instance.appRepo()
            // Inside run, this is the forecast response.
            api.detailWeatherInfo(chooseItem.lon, chooseItem.lat, chooseItem.areaCode, chooseItem.idCode).run {
                withContext(Dispatchers.Main) {
                    // this@run is required because inside withContext the plain this is the
                    // coroutine scope, not the response.
                    forecastData.value = this@run
                }
            }
        }
    }
}
