/*
 * Checks weather lookups end to end: each test calls the app's repository, or LMWeatherOwnApi
 * directly, inside runBlocking and compares the answers with the server's data and today's date.
 * The cache test reads the inherited server's requestCount around calls, so a hit leaves the count
 * unchanged and a fetch adds one. Later calls within a test see the settings that test changes:
 * CacheConfig.ttl set to 0 in the cache test, and the weather.server.url property pointed at a
 * closed port in the failure test.
 */
package com.zenralix.weather.data

import app.data.CacheConfig
import app.util.WeatherIndex
import com.ralveria.server.ctslink.App
import com.ralveria.server.ctslink.AppTestBase
import com.zenralix.weather.api.LMWeatherOwnApi
import com.zenralix.weather.data.cache.DiskCacheHelper
import com.zenralix.weather.data.ext.appRepo
import com.zenralix.weather.data.ext.dailyWeathers
import com.zenralix.weather.data.ext.daySuggestions
import com.zenralix.weather.data.ext.daysAqis
import com.zenralix.weather.data.ext.detailWeatherList
import com.zenralix.weather.data.ext.hotCities
import com.zenralix.weather.data.ext.hotScenics
import com.zenralix.weather.data.ext.hourlyAqis
import com.zenralix.weather.data.ext.hourlyWeathers
import com.zenralix.weather.data.ext.realTimeWeather
import com.zenralix.weather.data.ext.realtimeAqi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import weatherserver.WeatherServer
import java.io.File
import java.net.ServerSocket
import java.time.LocalDate

/**
 * WeatherApi through the real classes (appRepo() = DefWeatherRepo, LMWeatherOwnApi, ProtoClient, the
 * caches, the ExtKt helpers) against the stand-in weather server on a free loopback port, with the
 * sample data file. Coordinates go in longitude first, as WeatherApi declares. The repository and
 * its caches live as long as the test JVM, so every test asks with its own coordinates or paging.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherRepoTest : AppTestBase() {

    /**
     * A getter, so each use reads App.instance at that moment rather than when the test object was
     * made.
     */
    private val repo get() = App.instance.appRepo()
    /**
     * Read once per test object. The date checks expect the first day to be this date, so a run
     * that crosses midnight can disagree.
     */
    private val today = LocalDate.now()

    @Test
    fun indexWeatherOfAPlaceAndItsParts() = runBlocking {
        // By coordinates: the nearest place, 15 days and 24 hours by default.
        val info = repo.indexWeatherInfo(116.30, 39.96)!!
        assertEquals("海淀", info.data.city)
        assertEquals(15, info.dailyWeathers.size)
        assertEquals(today.toString(), info.dailyWeathers[0].date)
        assertEquals(today.plusDays(14).toString(), info.dailyWeathers[14].date)
        assertEquals(24, info.hourlyWeathers.size)
        assertEquals(24, info.hourlyAqis.size)
        assertEquals(15, info.almanacDays.size)
        assertEquals(today.toString(), info.almanacDay.date)
        // AQI levels are the app's bands; stations come nearest first.
        assertEquals(WeatherIndex.instance.getAqiLevel(info.realtimeWeather.aqi)!!.category, info.realtimeWeather.aqiLevel)
        assertEquals(info.realtimeWeather.aqi, info.realtimeAqi.quality.aqi)
        assertEquals(listOf("海淀万柳", "北部新区"), info.realtimeAqi.stations.map { it.stationName })
        // By area code (no coordinates) and by id code (a scenic spot's own place).
        assertEquals("黄浦", repo.indexWeatherInfo(0.0, 0.0, "101020100", "")!!.data.city)
        assertEquals("西湖风景区", repo.indexWeatherInfo(120.171, 30.25, "101210101", "S10121010101")!!.data.city)

        // The ExtKt helpers pick one part each; the hourly ones take a number of hours.
        assertEquals(info.realtimeWeather.temperature, repo.realTimeWeather(116.30, 39.96, "", "")!!.temperature)
        assertEquals(info.realtimeAqi.quality.value1, repo.realtimeAqi(116.30, 39.96, "", "")!!.quality.value1)
        assertEquals(7, repo.dailyWeathers(116.30, 39.96, "", "", 7)!!.size)
        assertEquals(7, repo.daysAqis(116.30, 39.96, "", "", 7)!!.size)
        assertEquals(6, repo.hourlyWeathers(116.30, 39.96, "", "", 6)!!.size)
        assertEquals(6, repo.hourlyAqis(116.30, 39.96, "", "", 6)!!.size)
        assertEquals(9, repo.daySuggestions(116.30, 39.96, "", "")!!.size)
    }

    @Test
    fun dayByDayForecastPaged() = runBlocking {
        // page = days, pageSize = hours of each day (DefWeatherRepo sends maxDay, maxHour).
        val week = repo.detailWeatherInfo(116.416, 39.928, "101010100", "", 7, 6)!!.days
        // (0L..6L) gives seven dates, today through today plus 6, one per paged day.
        assertEquals((0L..6L).map { today.plusDays(it).toString() }, week.map { it.realtime.date })
        assertEquals(6, week[0].hours.size)
        // Hours are dated as text in the yyyy-MM-dd HH:mm:ss form, and the first is midnight of
        // its day.
        assertEquals("$today 00:00:00", week[0].hours[0].dataTime)
        assertEquals(week[3].realtime.date, week[3].almanac.date)
        assertEquals(15, repo.detailWeatherInfo(116.416, 39.928, "101010100", "")!!.days.size)
        assertEquals(3, repo.detailWeatherList(116.416, 39.928, "101010100", "", 3, 24)!!.size)
    }

    @Test
    fun hotCitiesAndScenicSpotsNearAPlace() = runBlocking {
        assertEquals("杭州", repo.hotCities(120.16, 30.26)!![0]!!.city)
        assertEquals("西湖", repo.hotScenics(120.16, 30.26)!![0]!!.name)
        // The first city changes with the position asked, so the list is ordered by nearness to
        // it.
        assertEquals("北京", repo.hotCities(116.40, 39.90)!![0]!!.city)
        // RecommendViewModel asks at (0, 0): no position, the whole list in the file's order.
        val all = LMWeatherOwnApi.getInstance().fetchHotCitiesScenic(0.0, 0.0)
        assertTrue(all.isSuccess)
        assertEquals(listOf("北京", "上海", "杭州"), all.result.cities.take(3).map { it.city })
    }

    @Test
    fun secondFetchWithinTtlComesFromCacheAndAfterExpiryFromServer() = runBlocking {
        // Counts are taken relative to this value, so requests made by other tests do not matter.
        val asked = server.requestCount()
        val first = repo.indexWeatherInfo(121.49, 31.232, "", "", 5, 12)!!
        assertEquals(asked + 1, server.requestCount())
        // Memory hit: the same object, no request.
        assertSame(first, repo.indexWeatherInfo(121.49, 31.232, "", "", 5, 12))
        // Memory keeps one entry; after another place the first comes from disk.
        repo.indexWeatherInfo(120.171, 30.25, "", "", 5, 12)
        assertEquals(asked + 2, server.requestCount())
        // The count stays at asked + 2 and the object differs, so this answer was read back from
        // disk.
        val fromDisk = repo.indexWeatherInfo(121.49, 31.232, "", "", 5, 12)!!
        assertNotSame(first, fromDisk)
        assertEquals("黄浦", fromDisk.data.city)
        assertEquals(asked + 2, server.requestCount())
        // Expired: asked again.
        CacheConfig.ttl = 0
        // The short wait makes the cached entry older than a ttl of 0, as the extra request below
        // shows.
        Thread.sleep(20)
        assertEquals("黄浦", repo.indexWeatherInfo(121.49, 31.232, "", "", 5, 12)!!.data.city)
        assertEquals(asked + 3, server.requestCount())
        // An expired entry read again and again leaves no cache file open.
        DiskCacheHelper.put("expired", byteArrayOf(1))
        Thread.sleep(20)
        // Counts this process's open file descriptors through /proc/self/fd, which exists on
        // Linux. Elsewhere list() gives null and !! throws.
        val open = File("/proc/self/fd").list()!!.size
        repeat(50) { assertNull(DiskCacheHelper.readEntry("expired")) }
        // One descriptor left open per read would add 50. A limit of fewer than 10 leaves room for
        // descriptors the JVM opens meanwhile.
        assertTrue(File("/proc/self/fd").list()!!.size - open < 10)
    }

    @Test
    fun failureComesBackAsEntityWithMessageNeverAsThrow() = runBlocking {
        val api = LMWeatherOwnApi.getInstance()
        // Unknown place: server status != 0, its message in the entity, no result.
        val unknown = api.fetchIndexWeatherInfo(0.0, 0.0, "999999999", "", 15, 24)
        assertFalse(unknown.isSuccess)
        assertNull(unknown.result)
        assertEquals(WeatherServer.MSG_UNKNOWN_PLACE, unknown.message)
        assertEquals(WeatherServer.MSG_UNKNOWN_PLACE, api.fetchDaysWeatherInfo(40.7, -74.0, "", "", 15, 24).message)
        // The repository answers null and caches nothing: the next call asks again.
        val asked = server.requestCount()
        // Two nulls and two requests: the failed answer is not stored, so the second call goes to
        // the server again.
        assertNull(repo.indexWeatherInfo(-74.0, 40.7))
        assertNull(repo.indexWeatherInfo(-74.0, 40.7))
        assertEquals(asked + 2, server.requestCount())
        // Network error: nothing listens on the port.
        val closedPort = ServerSocket(0).use { it.localPort }
        // The fetch below fails, so the API reads this property when it calls, not only at start.
        System.setProperty("weather.server.url", "http://127.0.0.1:$closedPort/")
        val down = api.fetchHotCitiesScenic(39.8, 116.5)
        assertNull(down.result)
        // The connection failure arrives as a non-empty message on the entity instead of an
        // exception.
        assertTrue(down.message.isNotEmpty())
        assertNull(repo.getLiveWeatherInfo(116.5, 39.8))
    }
}
