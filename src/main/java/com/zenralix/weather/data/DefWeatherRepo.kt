/*
 * Serves three weather queries (index summary, hot-city list, multi-day detail) through one
 * read-through pattern: build a key from the request and return the cached entry if it holds
 * usable data. Otherwise it calls the remote API, stores a usable response and returns it. Each
 * query kind has its own cache and its own mutex, so requests of the same kind run one at a time
 * while different kinds don't block each other. Every failure path, including thrown errors, comes
 * back as null.
 */
package com.zenralix.weather.data

import app.data.WeatherApi
import app.data.cache.CityCache
import app.data.cache.DetailCache
import app.data.cache.IndexCache
import com.zenralix.weather.api.LMWeatherOwnApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import weather.ForecastResponse
import model.ResultData
import model.WeatherInfo

/**
 * A single shared instance, so its caches and locks are shared by every caller in the process.
 * Coordinates come in longitude first (as in WeatherApi); LMWeatherOwnApi takes latitude first.
 */
object DefWeatherRepo :
    WeatherApi {

    private val weatherOwnApi = LMWeatherOwnApi()

    private val indexWeatherCache: IndexCache = IndexCache()
    private val detailWeatherCache: DetailCache = DetailCache()
    private val hotCityCache: CityCache = CityCache()

    /**
     * Each lock is held across both the cache lookup and the network fetch. A second caller
     * waiting on the same key therefore finds the entry the first caller stored instead of
     * fetching again, but callers with unrelated keys also wait for the fetch.
     */
    private val indexMutex = Mutex()
    private val detailMutex = Mutex()
    private val hotCityMutex = Mutex()

    override suspend fun indexWeatherInfo(
        lon: Double,
        lat: Double,
        areaCode: String?,
        idCode: String?,
        days: Int,
        hours: Int
    ): WeatherInfo? = withContext(Dispatchers.IO) {
        indexMutex.withLock {
            // Null area and id codes become empty strings before keying, so a null code and an
            // empty code share one cache entry.
            return@withContext try {
                //缓存
                val queryKey = indexWeatherCache.indexKey(
                    lon, lat, areaCode.orEmpty(), idCode.orEmpty(),
                    days, hours
                )
                val cacheRes: WeatherInfo? = indexWeatherCache.getIndex(queryKey)
                //是否有cacheRes
                if (cacheRes != null && cacheRes.data != null) {
                    // A cached entry whose data is null counts as a miss and is fetched again.
                    cacheRes
                } else {
                    //异步返回结果
                    val asyncRes = weatherOwnApi.fetchIndexWeatherInfo(
                        lat, lon, areaCode.orEmpty(), idCode.orEmpty(), days,
                        hours
                    ).body()
                    //是否有数据
                    if (null != asyncRes && asyncRes.data != null) {
                        //更新缓存
                        indexWeatherCache.putIndex(queryKey, asyncRes)
                        return@withContext asyncRes
                    }
                    // A missing body or null data is not cached, so the next call with the same
                    // key goes to the network again.
                    return@withContext null
                }
            } catch (e: Throwable) {
                // Any throwable from key building, cache access or the fetch is printed and turned
                // into null, so callers see the same result as for an empty response.
                e.printStackTrace()
                null
            }
        }
    }

    override suspend fun getLiveWeatherInfo(lon: Double, lat: Double): ResultData? = withContext(Dispatchers.IO) {
        hotCityMutex.withLock {
            return@withContext try {
                //缓存
                val cityKey = hotCityCache.cityKey(lon, lat)
                // The city key is built from the coordinates alone; a cached entry whose city list
                // is null or empty counts as a miss.
                val citySync = hotCityCache.getCity(cityKey)
                //没有可展示城市缓存
                if (citySync == null || citySync.cities.isNullOrEmpty()) {
                    //异步获取
                    val liveCitySync = weatherOwnApi.fetchHotCitiesScenic(lat, lon).body()
                    //城市列表不空 存缓存
                    if (liveCitySync != null && !liveCitySync.cities.isNullOrEmpty()) {
                        //更新缓存
                        hotCityCache.putCity(cityKey, liveCitySync)
                        liveCitySync
                    } else {
                        // Empty city lists are never stored, so a location with no hot cities
                        // triggers a fetch on every call.
                        null
                    }
                } else {
                    citySync
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

    }

    override suspend fun detailWeatherInfo(
        lon: Double,
        lat: Double,
        areaCode: String?,
        idCode: String?,
        days: Int,
        hours: Int
    ): ForecastResponse? = withContext(Dispatchers.IO) {
        detailMutex.withLock {
            return@withContext try {
                //缓存
                val queryKey = detailWeatherCache.detailKey(
                    lon, lat, areaCode.orEmpty(), idCode.orEmpty(),
                    days, hours
                )
                // Here a usable entry means a non-empty days list, not non-null data as in the
                // index query.
                val cacheRes: ForecastResponse? = detailWeatherCache.getDetail(queryKey)
                //是否有cacheRes
                if (cacheRes != null && !cacheRes.days.isNullOrEmpty()) {
                    cacheRes
                } else {
                    //异步返回结果
                    val asyncRes = weatherOwnApi.fetchDaysWeatherInfo(
                        lat, lon, areaCode.orEmpty(), idCode.orEmpty(),
                        days, hours
                    ).body()
                    //是否有数据
                    if (null != asyncRes && !asyncRes.days.isNullOrEmpty()) {
                        //更新缓存
                        detailWeatherCache.putDetail(queryKey, asyncRes)
                        return@withContext asyncRes
                    }
                    // As with the index query, an unusable response leaves the cache untouched and
                    // yields null.
                    return@withContext null
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
    }
}
