/*
 * Declares three suspend lookups by coordinates: a detailed forecast, live conditions and an index
 * view; the two paged ones share the same optional area, id and limit arguments.
 */
package app.data

import model.ResultData
import model.WeatherInfo
import weather.ForecastResponse

/**
 * The weather repository, implemented by DefWeatherRepo. Coordinates are passed longitude first.
 * Empty (or null) strings leave the area and id codes unset. maxDay and maxHour limit the days and
 * hours returned (sent as WeatherRequest.page and pageSize).
 */
interface WeatherApi {

    /**
     * Results are nullable, so every caller must handle a null response.
     */
    suspend fun detailWeatherInfo(lon: Double, lat: Double, areaCode: String? = "", idCode: String? = "", maxDay: Int = 15, maxHour: Int = 24): ForecastResponse?

    suspend fun getLiveWeatherInfo(lon: Double, lat: Double): ResultData?

    suspend fun indexWeatherInfo(lon: Double, lat: Double, areaCode: String? = "", idCode: String? = "", maxDay: Int = 15, maxHour: Int = 24): WeatherInfo?
}
