package com.ralveria.server.ctslink.function.city

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.scenic.model.CityItem
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.main.MainActivity
import com.ralveria.server.ctslink.util.WeatherUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import weatherserver.WeatherServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Set-up of the places tests (issue 5): the stand-in weather server, the consent flags MainActivity
 * reads (no policy dialog, no permission guide), no saved places before and after each test, no
 * position for the Baidu location stand-in unless a test sets one.
 */
abstract class PlacesTestBase {
    protected lateinit var server: WeatherServer
    protected val app get() = RuntimeEnvironment.getApplication()

    /** Uncaught exceptions (a crash of the app on its main thread) fail the test. */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun setUpPlaces() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        server = WeatherServer(File(WeatherServer.DEFAULT_DATA), 0)
        System.setProperty("weather.server.url", server.url)
        app.getSharedPreferences("policy", Context.MODE_PRIVATE).edit().putBoolean("policy_agreed", true).commit()
        app.getSharedPreferences("sp_util", Context.MODE_PRIVATE).edit().putBoolean("first_perm_requested", false).commit()
        clearPlaces()
    }

    @After
    fun tearDownPlaces() {
        for (c in controllers) c.pause().stop().destroy() // their lists stop listening to WeatherUtil
        clearPlaces()
        for (key in listOf("weather.server.url", "baidu.location.lon", "baidu.location.lat", "baidu.location.district"))
            System.clearProperty(key)
        server.stop()
        Thread.setDefaultUncaughtExceptionHandler(null)
        crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
    }

    private fun clearPlaces() {
        onWorker { for (node in WeatherUtil.getWeatherInfo().toList()) WeatherUtil.removeEntity(node) }
        WeatherUtil.getSharedPrefs().edit().clear().commit()
    }

    /** WeatherUtil tells its listeners on the main thread: run off it while the looper turns. */
    protected fun onWorker(block: suspend () -> Unit) {
        val job = GlobalScope.launch { block() }
        waitUntil { job.isCompleted }
    }

    protected fun addCity(code: String, name: String, lat: Double, lon: Double) =
        onWorker { WeatherUtil.addCityEntity(CityItem(code, name, lat, lon, "")) }

    protected fun places(): List<String> {
        var names = listOf<String>()
        onWorker { names = WeatherUtil.getAllTitles().map { it.location.name } }
        return names
    }

    protected fun currentPlace(): String? {
        var name: String? = null
        onWorker { name = WeatherUtil.getCurrentLocationInfo()?.location?.name }
        return name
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

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    protected fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().also { controllers += it }.get()

    /** MainActivity with its city list drawer (added 500 ms after start). */
    protected fun launchMain(): Pair<MainActivity, AddWeatherFragment> {
        val main = launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return main to main.supportFragmentManager.findFragmentById(R.id.card_weather_info) as AddWeatherFragment
    }

    protected fun RecyclerView.row(position: Int): View {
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
