package com.ralveria.server.ctslink.function.forecast

import android.content.Context
import app.scenic.model.CityItem
import com.ralveria.server.ctslink.util.WeatherUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import weatherserver.WeatherServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Set-up shared by the 15-day, details and calendar tests (issue 7): the stand-in weather server
 * with its sample data, the consent flags MainActivity reads (no policy dialog or permission guide),
 * and places saved through WeatherUtil, cleared (prefs "weather") around each test.
 */
abstract class WeatherUiTestBase {
    protected lateinit var server: WeatherServer
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = WeatherServer(File(WeatherServer.DEFAULT_DATA), 0)
        System.setProperty("weather.server.url", server.url)
        app.getSharedPreferences("policy", Context.MODE_PRIVATE).edit().putBoolean("policy_agreed", true).commit()
        app.getSharedPreferences("sp_util", Context.MODE_PRIVATE).edit().putBoolean("first_perm_requested", false).commit()
        clearPlaces()
    }

    @After
    fun stopServer() {
        clearPlaces()
        System.clearProperty("weather.server.url")
        server.stop()
    }

    private fun clearPlaces() {
        onWorker { for (node in WeatherUtil.getWeatherInfo().toList()) WeatherUtil.removeEntity(node) }
        WeatherUtil.getSharedPrefs().edit().clear().commit()
    }

    protected fun addCity(code: String, name: String, lat: Double, lon: Double) =
        onWorker { WeatherUtil.addCityEntity(CityItem(code, name, lat, lon, "")) }

    /** WeatherUtil tells its listeners on the main thread: run off it while the looper turns. */
    private fun onWorker(block: suspend () -> Unit) {
        val job = GlobalScope.launch { block() }
        waitUntil { job.isCompleted }
    }

    /** Runs the main looper (and its clock) in 10 ms steps until cond holds, at most 10 s. */
    protected fun waitUntil(cond: () -> Boolean) {
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Lets the click throttle (500 ms) pass before the next tap. */
    protected fun pause() = ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
}
