/*
 * Wraps three weather endpoints behind a lazily created singleton whose companion holds all shared
 * configuration. Call init before any fetch, because each fetch reads the stored Application and
 * returns an error entity without it. Each fetch builds a WeatherRequest and appends its path to
 * the base URL. It sends through ProtoClient when the test flag is set, or NetClient otherwise.
 * The outcome comes back as a BaseEntity: code 0 with data, or null data with a message.
 */
package com.zenralix.weather.api

import android.app.Application
import lib.core.network.NetClient
import app.net.ProtoClient
import app.net.base.BaseEntity
import weather.ForecastResponse
import model.ResultData
import model.WeatherInfo
import weather.WeatherRequest

class LMWeatherOwnApi {
    companion object {

        /**
         * Set only by init, it chooses both the base host and which client sends the request, so
         * the two always change together.
         */
        private var useTestServer: Boolean = false

        // The lazy property's own getter would clash on the JVM with getInstance() below.
        @get:JvmName("lazyInstance")
        private val instance by lazy { LMWeatherOwnApi() }

        fun getInstance(): LMWeatherOwnApi = instance

        /**
         * Every fetch reads this as its Context, and while it is null the fetches return an error
         * entity without any network call.
         */
        internal var application: Application? = null

        /**
         * Can be called again, and each call overwrites the stored application and test flag,
         * which fetches read at call time.
         */
        fun init(debug: Boolean, application: Application, isTest: Boolean) {
            setDebugMode(debug)
            this.application = application
            useTestServer = isTest
        }

        @JvmStatic
        private fun getBaseUrl(): String {
            // -Dweather.server.url=http://127.0.0.1:8080/ points every fetch at the stand-in server
            // (stubs/weatherserver); without it the hosts below stay in force.
            System.getProperty("weather.server.url")?.let { return it.removeSuffix("/") + "/" }
            return if (useTestServer) {
                "https://weather-test.example/"
            } else {
                "https://weather.example/"
            }
        }

        // The debug flag is accepted but has no effect.
        @JvmStatic
        internal fun setDebugMode(isDebug: Boolean) {
        }
    }

    /**
     * Sets fields only for meaningful inputs: empty codes and negative paging values leave those
     * request fields unassigned, while latitude and longitude are always set. For example, page =
     * 0 is assigned but the default page = -1 is skipped.
     */
    private fun buildRequest(
        latitude: Double,
        longitude: Double,
        areaCode: String,
        idCode: String,
        page: Int = -1,
        pageSize: Int = -1
    ): WeatherRequest {
        val request = WeatherRequest()
        request.latitude = latitude
        request.longitude = longitude
        if (areaCode.isNotEmpty()) {
            request.areaCode = areaCode
        }
        if (idCode.isNotEmpty()) {
            request.idCode = idCode
        }
        if (page >= 0) {
            request.page = page
        }
        if (pageSize >= 0) {
            request.pageSize = pageSize
        }
        return request
    }


    /**
     * Returns the paged daily forecast, and page and pageSize pass straight to buildRequest, so
     * negative values skip them.
     */
    fun fetchDaysWeatherInfo(
        latitude: Double,
        longitude: Double,
        areaCode: String,
        idCode: String,
        page: Int,
        pageSize: Int
    ): BaseEntity<ForecastResponse> {
        val weatherRequest = buildRequest(latitude, longitude, areaCode, idCode, page, pageSize)
        val context = application
        return if (context != null) {
            try {
                // getBaseUrl always returns a URL ending in one slash, so the endpoint path has no
                // leading slash.
                val url = getBaseUrl() + "weather_app/days_weather_info"
                // The same flag that picked the test host also selects ProtoClient, so test-host
                // requests never go through NetClient.
                val response = if (useTestServer) {
                    ProtoClient.fetchProto(
                        context,
                        url,
                        weatherRequest,
                        ForecastResponse::class.java
                    )
                } else {
                    NetClient.fetchProto(context, url, weatherRequest, ForecastResponse::class.java)
                }
                if (response != null) {
                    BaseEntity<ForecastResponse>(0, response)
                } else {
                    BaseEntity<ForecastResponse>(data = null, msg = "响应数据为空")
                }
            } catch (e: Exception) {
                // A thrown exception becomes null data carrying its message, or an empty string
                // when the exception has none, so callers never see the throw.
                BaseEntity<ForecastResponse>(data = null, msg = e.message ?: "")
            }
        } else {
            // Reached while application is null, for example before init has run.
            BaseEntity<ForecastResponse>(data = null, msg = "上下文环境为空")
        }
    }


    /**
     * Sends only coordinates: empty codes and default paging leave those request fields unset.
     */
    fun fetchHotCitiesScenic(
        latitude: Double,
        longitude: Double,
    ): BaseEntity<ResultData> {
        val weatherRequest = buildRequest(latitude, longitude, "", "")
        val context = application
        return if (context != null) {
            try {
                val url = getBaseUrl() + "weather_app/get_hot_cities_scenic"
                val response = if (useTestServer) {
                    ProtoClient.fetchProto(
                        context,
                        url,
                        weatherRequest,
                        ResultData::class.java
                    )
                } else {
                    NetClient.fetchProto(context, url, weatherRequest, ResultData::class.java)
                }
                if (response != null) {
                    BaseEntity<ResultData>(0, response)
                } else {
                    BaseEntity<ResultData>(data = null, msg = "响应数据为空")
                }
            } catch (e: Exception) {
                BaseEntity<ResultData>(data = null, msg = e.message ?: "")
            }
        } else {
            BaseEntity<ResultData>(data = null, msg = "上下文环境为空")
        }
    }


    /**
     * Follows the same flow as fetchDaysWeatherInfo against the index endpoint, returning
     * WeatherInfo.
     */
    fun fetchIndexWeatherInfo(
        latitude: Double,
        longitude: Double,
        areaCode: String,
        idCode: String,
        page: Int,
        pageSize: Int
    ): BaseEntity<WeatherInfo> {
        val weatherRequest = buildRequest(latitude, longitude, areaCode, idCode, page, pageSize)
        val context = application
        return if (context != null) {
            try {
                val url = getBaseUrl() + "weather_app/index_weather_info"
                val response = if (useTestServer) {
                    ProtoClient.fetchProto(
                        context,
                        url,
                        weatherRequest,
                        WeatherInfo::class.java
                    )
                } else {
                    NetClient.fetchProto(context, url, weatherRequest, WeatherInfo::class.java)
                }
                if (response != null) {
                    BaseEntity<WeatherInfo>(0, response)
                } else {
                    BaseEntity<WeatherInfo>(data = null, msg = "响应数据为空")
                }
            } catch (e: Exception) {
                BaseEntity<WeatherInfo>(data = null, msg = e.message ?: "")
            }
        } else {
            BaseEntity<WeatherInfo>(data = null, msg = "上下文环境为空")
        }
    }

}
