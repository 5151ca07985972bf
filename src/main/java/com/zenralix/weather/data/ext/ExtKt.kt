package com.zenralix.weather.data.ext

import android.content.Context
import com.zenralix.weather.data.DefWeatherRepo
import app.data.CacheConfig
import app.data.WeatherApi
import model.AirStationEntity
import model.AlmanacDay
import model.AqiDayEntity
import model.AqiSummary
import model.CityInfo
import model.DailyBean
import model.DayForecast
import model.HourWeather
import model.RealtimeWeather
import model.ScenicSpot

/**
 * The receiver is not used; every Context gets the same DefWeatherRepo.
 */
fun Context.appRepo(): WeatherApi = DefWeatherRepo

fun Context.appRepoConfig(): CacheConfig = CacheConfig.INSTANCE

/**
 * Each wrapper makes its own indexWeatherInfo call and keeps one field, so a screen using several
 * wrappers makes several calls. A null result from that call gives null here.
 */
suspend fun WeatherApi.realTimeWeather(
    latitude: Double,
    longitude: Double,
    cityCode: String?,
    cityName: String?
): RealtimeWeather? =
    indexWeatherInfo(latitude, longitude, cityCode, cityName)?.realtimeWeather

suspend fun WeatherApi.realtimeAqi(
    latitude: Double,
    longitude: Double,
    cityCode: String?,
    cityName: String?
): AqiSummary? =
    indexWeatherInfo(latitude, longitude, cityCode, cityName)?.realtimeAqi

/**
 * Almanac data is asked for with fixed coordinates and no city code or name, so it does not follow
 * the caller's location.
 */
suspend fun WeatherApi.realtimeCalendar(): AlmanacDay? =
    indexWeatherInfo(60.0, 60.0)?.almanacDay

suspend fun WeatherApi.dailyCalendars(maxDays: Int = 15): Array<AlmanacDay?>? =
    indexWeatherInfo(60.0, 60.0, maxDay = maxDays)?.almanacDays

suspend fun WeatherApi.dailyWeathers(
    lat: Double,
    lng: Double,
    cityCode: String?,
    cityName: String?,
    maxDays: Int
): Array<DailyBean?>? =
    indexWeatherInfo(lat, lng, cityCode, cityName, maxDay = maxDays)?.dailyWeathers

suspend fun WeatherApi.daysAqis(
    lat: Double,
    lng: Double,
    cityCode: String?,
    cityName: String?,
    maxDays: Int
): Array<AqiDayEntity?>? =
    indexWeatherInfo(lat, lng, cityCode, cityName, maxDay = maxDays)?.daysAqis


/**
 * maxDays is passed as maxHour, so it limits the number of hours, not days.
 */
suspend fun WeatherApi.hourlyWeathers(
    lat: Double,
    lng: Double,
    cityCode: String?,
    cityName: String?,
    maxDays: Int
): Array<HourWeather?>? =
    indexWeatherInfo(lat, lng, cityCode, cityName, maxHour = maxDays)?.hourlyWeathers

suspend fun WeatherApi.hourlyAqis(
    lat: Double,
    lng: Double,
    cityCode: String?,
    cityName: String?,
    maxDays: Int
): Array<AqiDayEntity?>? =
    indexWeatherInfo(lat, lng, cityCode, cityName, maxHour = maxDays)?.hourlyAqis

suspend fun WeatherApi.daySuggestions(
    lat: Double,
    lng: Double,
    cityCode: String?,
    cityName: String?
): Array<AirStationEntity?>? =
    indexWeatherInfo(lat, lng, cityCode, cityName)?.daySuggestions

suspend fun WeatherApi.detailWeatherList(
    lat: Double,
    lng: Double,
    cityCode: String?,
    cityName: String?,
    pageIndex: Int,
    pageSize: Int
): Array<DayForecast>? =
    detailWeatherInfo(lat, lng, cityCode, cityName, pageIndex, pageSize)?.days

/**
 * hotCities and hotScenics each call getLiveWeatherInfo separately for the same coordinates.
 */
suspend fun WeatherApi.hotCities(
    lat: Double,
    lng: Double
): Array<CityInfo?>? =
    getLiveWeatherInfo(lat, lng)?.cities

suspend fun WeatherApi.hotScenics(
    lat: Double,
    lng: Double
): Array<ScenicSpot?>? =
    getLiveWeatherInfo(lat, lng)?.scenics
