/*
 * Extension helpers let any Context reach one shared weather repository and cache configuration.
 * Each remaining helper makes its own request through one of three WeatherApi calls and keeps a
 * single field of the result. A null response gives null, and fetching several fields means one
 * request per helper.
 */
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
 * Every call returns the same DefWeatherRepo object; the Context receiver is never read, so any
 * Context works.
 */
fun Context.appRepo(): WeatherApi = DefWeatherRepo

/**
 * Returns the single CacheConfig.INSTANCE regardless of which Context calls it.
 */
fun Context.appRepoConfig(): CacheConfig = CacheConfig.INSTANCE

/**
 * Reading both realtime weather and realtime AQI calls indexWeatherInfo twice with the same
 * arguments, once per helper.
 */
suspend fun WeatherApi.realTimeWeather(
    longitude: Double,
    latitude: Double,
    areaCode: String?,
    idCode: String?
): RealtimeWeather? =
    indexWeatherInfo(longitude, latitude, areaCode, idCode)?.realtimeWeather

suspend fun WeatherApi.realtimeAqi(
    longitude: Double,
    latitude: Double,
    areaCode: String?,
    idCode: String?
): AqiSummary? =
    indexWeatherInfo(longitude, latitude, areaCode, idCode)?.realtimeAqi

/**
 * Almanac data is asked for with fixed coordinates and no area or id code, so it does not follow
 * the caller's location.
 */
suspend fun WeatherApi.realtimeCalendar(): AlmanacDay? =
    indexWeatherInfo(60.0, 60.0)?.almanacDay

/**
 * Uses the same fixed coordinates as realtimeCalendar; maxDays defaults to 15 and is passed on as
 * maxDay.
 */
suspend fun WeatherApi.dailyCalendars(maxDays: Int = 15): Array<AlmanacDay?>? =
    indexWeatherInfo(60.0, 60.0, maxDay = maxDays)?.almanacDays

suspend fun WeatherApi.dailyWeathers(
    lon: Double,
    lat: Double,
    areaCode: String?,
    idCode: String?,
    maxDays: Int
): Array<DailyBean?>? =
    indexWeatherInfo(lon, lat, areaCode, idCode, maxDay = maxDays)?.dailyWeathers

suspend fun WeatherApi.daysAqis(
    lon: Double,
    lat: Double,
    areaCode: String?,
    idCode: String?,
    maxDays: Int
): Array<AqiDayEntity?>? =
    indexWeatherInfo(lon, lat, areaCode, idCode, maxDay = maxDays)?.daysAqis


/**
 * Hourly helpers pass their count as maxHour rather than maxDay.
 */
suspend fun WeatherApi.hourlyWeathers(
    lon: Double,
    lat: Double,
    areaCode: String?,
    idCode: String?,
    maxHours: Int
): Array<HourWeather?>? =
    indexWeatherInfo(lon, lat, areaCode, idCode, maxHour = maxHours)?.hourlyWeathers

/**
 * Hourly AQI entries use the same AqiDayEntity type as the daily ones.
 */
suspend fun WeatherApi.hourlyAqis(
    lon: Double,
    lat: Double,
    areaCode: String?,
    idCode: String?,
    maxHours: Int
): Array<AqiDayEntity?>? =
    indexWeatherInfo(lon, lat, areaCode, idCode, maxHour = maxHours)?.hourlyAqis

suspend fun WeatherApi.daySuggestions(
    lon: Double,
    lat: Double,
    areaCode: String?,
    idCode: String?
): Array<AirStationEntity?>? =
    indexWeatherInfo(lon, lat, areaCode, idCode)?.daySuggestions

/**
 * page and pageSize go straight to detailWeatherInfo; unlike the other arrays here, the element
 * type of days is non-null.
 */
suspend fun WeatherApi.detailWeatherList(
    lon: Double,
    lat: Double,
    areaCode: String?,
    idCode: String?,
    page: Int,
    pageSize: Int
): Array<DayForecast>? =
    detailWeatherInfo(lon, lat, areaCode, idCode, page, pageSize)?.days

/**
 * hotCities and hotScenics send only coordinates, with no area or id code, to getLiveWeatherInfo.
 */
suspend fun WeatherApi.hotCities(
    lon: Double,
    lat: Double
): Array<CityInfo?>? =
    getLiveWeatherInfo(lon, lat)?.cities

suspend fun WeatherApi.hotScenics(
    lon: Double,
    lat: Double
): Array<ScenicSpot?>? =
    getLiveWeatherInfo(lon, lat)?.scenics
