/*
 * Base class of the app-level Robolectric tests. setUpApp and tearDownApp bracket each test: a
 * fresh WeatherServer's url goes into a system property, consent flags go into the preference
 * files the app reads, saved places are cleared through WeatherUtil, and uncaught exceptions are
 * collected and rethrown at the end. The helpers run WeatherUtil calls on a coroutine while the
 * main looper turns, wait on conditions, and start activities whose controllers are destroyed
 * afterwards. They also tap rows of a RecyclerView.
 */
package com.ralveria.server.ctslink

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.CacheConfig
import app.scenic.model.CityItem
import app.util.ClickThrottle
import com.ralveria.server.ctslink.function.city.AddWeatherFragment
import com.ralveria.server.ctslink.function.main.MainActivity
import com.ralveria.server.ctslink.util.WeatherUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import weatherserver.WeatherServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Set-up of the tests that run the app against the stand-in weather server (its url in the system
 * property weather.server.url): the consent flags MainActivity reads marked (no policy dialog, no
 * permission guide; not [consented] for a test of the first start), no saved places before and
 * after each test, the click throttle open, and a crash of the app (an uncaught exception) fails
 * the test. Afterwards the activities of [start] and [launch] are destroyed and what tests change
 * is restored: the repository's cache time, the position of the Baidu location stand-in.
 */
abstract class AppTestBase(private val consented: Boolean = true) {
    @JvmField protected val app: Application = RuntimeEnvironment.getApplication()
    protected lateinit var server: WeatherServer

    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val crashes = mutableListOf<Throwable>()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    /** The data file the server answers from. */
    protected open fun serverData() = File(WeatherServer.DEFAULT_DATA)

    @Before
    fun setUpApp() {
        // Crashes from any thread are collected instead of ending the run, and the lock covers
        // threads reporting at the same time.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        server = WeatherServer(serverData(), 0)
        // This is set before any activity starts, so the app sees this test's server.
        System.setProperty("weather.server.url", server.url)
        if (consented) markConsent()
        clearPlaces()
        // The click throttle keeps the last click's time across tests (each starts its clock anew).
        ClickThrottle::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -500L)
    }

    @After
    fun tearDownApp() {
        idle(600) // MainActivity adds its city list 500 ms after start: let that run before destroy
        for (c in controllers) c.pause().stop().destroy() // their views stop listening to WeatherUtil
        clearPlaces()
        CacheConfig.ttl = 1800000
        for (key in listOf("weather.server.url", "baidu.location.lon", "baidu.location.lat",
                "baidu.location.district", "baidu.location.street")) System.clearProperty(key)
        server.stop()
        // The original handler is restored before the rethrow, so a failing test still leaves it
        // in place.
        Thread.setDefaultUncaughtExceptionHandler(handler)
        crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
    }

    /** Policy accepted, permission guide already shown: a later start. */
    protected fun markConsent() {
        // commit writes synchronously, so the flags are stored before any activity starts.
        app.getSharedPreferences("policy", Context.MODE_PRIVATE).edit().putBoolean("policy_agreed", true).commit()
        app.getSharedPreferences("sp_util", Context.MODE_PRIVATE).edit().putBoolean("first_perm_requested", false).commit()
    }

    private fun clearPlaces() {
        onWorker { for (node in WeatherUtil.getWeatherInfo().toList()) WeatherUtil.removeEntity(node) }
        WeatherUtil.getSharedPrefs().edit().clear().commit()
    }

    /** WeatherUtil tells its listeners on the main thread: run off it while the looper turns. */
    protected fun <T> onWorker(block: suspend () -> T): T {
        // GlobalScope.async runs block on a Default dispatcher thread rather than the main one, so
        // the main-thread notifications WeatherUtil posts can run while waitUntil turns the
        // looper.
        val job = GlobalScope.async { block() }
        waitUntil { job.isCompleted }
        // getCompleted rethrows an exception the block ended with, so failures inside it reach the
        // test.
        return job.getCompleted()
    }

    protected fun addCity(code: String, name: String, lat: Double, lon: Double) =
        onWorker { WeatherUtil.addCityEntity(CityItem(code, name, lat, lon, "")) }

    protected fun places() = onWorker { WeatherUtil.getAllTitles().map { it.location.name } }

    protected fun currentPlace() = onWorker { WeatherUtil.getCurrentLocationInfo()?.location?.name }

    /** Runs the main looper (and its clock) in 10 ms steps until cond holds, at most 30 s. */
    protected fun waitUntil(cond: () -> Boolean) {
        // 3000 rounds of 10 ms give 30 s of looper time. The 10 ms sleep also lets worker threads
        // make progress in real time.
        for (i in 0 until 3000) {
            idle(10)
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Advances the main looper's clock by ms and runs what falls due; 0 runs only what is due now.
     */
    protected fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Lets the click throttle (500 ms) pass before the next tap. */
    protected fun pause() = idle(600)

    /**
     * Each controller is recorded so that tearDownApp can pause, stop and destroy it.
     */
    protected fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { controllers += it }

    protected fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T = start(type, intent).get()

    /** MainActivity with its city list drawer (added 500 ms after start). */
    protected fun launchMain(): Pair<MainActivity, AddWeatherFragment> {
        val main = launch(MainActivity::class.java)
        idle(1000)
        return main to main.supportFragmentManager.findFragmentById(R.id.card_weather_info) as AddWeatherFragment
    }

    protected fun RecyclerView.row(position: Int): View {
        // A 1080 by 2000 measure and layout gives the RecyclerView view holders even without a
        // window; a row outside that frame has none, and the !! fails.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps row position (or its child view childId) of a BRVAH list. */
    protected fun RecyclerView.tap(position: Int, childId: Int = 0) {
        val row = row(position)
        (if (childId == 0) row else row.findViewById<View>(childId)).performClick()
    }
}
