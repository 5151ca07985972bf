/*
 * Keeps the user's saved weather locations (a GPS position, cities and scenic spots) as two
 * parallel lists: WeatherNode records, which are saved as JSON in shared preferences, and
 * ChooseItem entries rebuilt from each node's extra JSON. The saved list is read at most once, on
 * first use, and each entry's real-time weather is then fetched on the IO pool and written back
 * into its node. Adding, removing, reordering and selecting entries run on one single-thread
 * dispatcher. After each change, listeners get add, remove, replace or change events on the main
 * thread. When a GPS entry exists it sits at index 0, and new entries are placed after it and
 * after the default entry.
 */
package com.ralveria.server.ctslink.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zenralix.weather.data.ext.appRepo
import com.zenralix.weather.data.ext.realTimeWeather
import com.ralveria.server.ctslink.App
import app.scenic.model.ChooseItem
import app.scenic.model.CityItem
import com.ralveria.server.ctslink.bean.CityProvider
import com.ralveria.server.ctslink.bean.GpsItem
import com.ralveria.server.ctslink.bean.LocationProvider
import com.ralveria.server.ctslink.bean.ScenicProvider
import app.scenic.model.WeatherScenicBean
import com.ralveria.server.ctslink.util.WeatherUtil.WeatherNode as Node
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WeatherUtil {

    private val app = App.instance

    /**
     * One worker thread, so the blocks sent to it read and change the two lists one at a time and
     * in the order they were queued.
     */
    private val dispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * One saved location. type is 1 for GPS, 2 for city and 3 for scenic, matching
     * buildLocationList, and extra holds the provider's extra data as JSON. low, high, code,
     * sunrise and sunset start as 0, 0, null, "" and "", and updateWeatherInfo fills them in. As a
     * data class, two nodes with equal fields compare equal.
     */
    data class WeatherNode(
        val type: Int,
        var low: Int,
        var high: Int,
        var code: String?,
        val extra: String,
        var isDefault: Boolean,
        var sunrise: String,
        var sunset: String
    )

    /**
     * Index i here matches index i of locationCache; only this list is persisted.
     */
    private val weatherNodes = mutableListOf<Node>()
    /**
     * Display entries parallel to weatherNodes, rebuilt from the nodes' extra JSON when loading,
     * never saved themselves.
     */
    private val locationCache = mutableListOf<ChooseItem>()

    /**
     * Selected position in locationCache; -1 until loading sets 0, and it drops back to -1 when
     * removals empty the list.
     */
    private val currentIndex = AtomicInteger(-1)

    /**
     * These subclasses capture the generic types so Gson can parse the node list and each bean.
     */
    private class NodeListTypeToken : TypeToken<List<Node>>()
    private class GpsBeanTypeToken : TypeToken<GpsItem>()
    private class CityBeanTypeToken : TypeToken<CityItem>()
    private class ScenicBeanTypeToken : TypeToken<WeatherScenicBean>()

    interface WeatherListener {
        fun onDataChanged()
        fun onGpsReplaced(old: ChooseItem?, curr: ChooseItem)
        fun onItemRemoved(index: Int)
        fun onItemAdded(item: ChooseItem, index: Int)
    }

    /**
     * The dispatch methods below call these on the main thread.
     */
    private val listeners = mutableListOf<WeatherListener>()

    fun addListener(listener: WeatherListener) {
        listeners += listener
    }

    fun removeListener(listener: WeatherListener) {
        listeners -= listener
    }

    fun getSharedPrefs(): SharedPreferences {
        return app.getSharedPreferences("weather", Context.MODE_PRIVATE)
    }

    /**
     * Returns a pair only when the first entry is the GPS location; otherwise, including when
     * nothing is loaded, null.
     */
    suspend fun getFirstLocationCache(): Pair<ChooseItem, Node>? =
        withContext(dispatcher) {
            if (locationCache.size > 0 && locationCache[0].isLocation) {
                Pair(locationCache[0], weatherNodes[0])
            } else {
                null
            }
        }

    suspend fun getCurrentPosition() =
        withContext(dispatcher) { currentIndex.get() }

    fun setCurrentPosition(position: Int) {
        GlobalScope.launch(dispatcher) {
            // Clamps to the last index: with 3 entries, position 5 becomes 2; with no entries the
            // result is -1.
            currentIndex.set(min(position, locationCache.size - 1))
        }
    }

    /**
     * Selects the first city entry with a matching area code, or scenic entry with a matching id
     * code. Nothing changes if no entry matches.
     */
    fun selectByAreaCode(areaCode: String) {
        // Runs on the worker thread, like every other read and change of the list.
        GlobalScope.launch(dispatcher) {
            for (i in 0 until locationCache.size) {
                val entity = locationCache[i]
                // && binds tighter than ||, so this matches a city by areaCode or a scenic spot by
                // idCode.
                if (entity.isCity && entity.areaCode == areaCode || entity.isScenic && entity.idCode == areaCode) {
                    currentIndex.set(i)
                    break
                }
            }
        }
    }

    suspend fun getCurrentLocationInfo(): ChooseItem? = withContext(dispatcher) {
        // Null when nothing is selected or the index lies past the end.
        if ((currentIndex.get() >= 0) && (locationCache.size > currentIndex.get())) {
            locationCache[currentIndex.get()]
        } else null
    }

    /**
     * Get the cached titles, loading them on first use
     */
    suspend fun getAllTitles() =
        withContext(dispatcher) { loadCityInfo().toMutableList() } // a copy: callers read it off the worker

    /**
     * A new list holding the same node objects, which removeEntity and resetDefault accept back.
     */
    suspend fun getWeatherInfo() =
        withContext(dispatcher) { weatherNodes.toMutableList() }

    /**
     * Parses each node's extra with the bean type for its type code; a node with any other type
     * adds no entry.
     */
    private fun buildLocationList(): List<ChooseItem> {
        val result = mutableListOf<ChooseItem>()
        val gson = Gson()
        for (node in weatherNodes) {
            val extra = node.extra
            when (node.type) {
                1 -> {
                    val bean = gson.fromJson<GpsItem>(extra, GpsBeanTypeToken().type)
                    result += ChooseItem.fromGps(bean)
                }
                2 -> {
                    val bean = gson.fromJson<CityItem>(extra, CityBeanTypeToken().type)
                    result += ChooseItem.fromCity(bean)
                }
                3 -> {
                    val bean = gson.fromJson<WeatherScenicBean>(extra, ScenicBeanTypeToken().type)
                    result += ChooseItem.fromScenic(bean)
                }
            }
        }
        return result
    }

    private var cacheLoaded = false

    /**
     * Reads the saved JSON (an absent key gives an empty list), fills both lists, starts a weather
     * fetch for every entry and selects index 0. Once cacheLoaded is set, later calls skip all of
     * this. Every call returns locationCache itself, the live list, not a copy.
     */
    fun loadCityInfo() = run {
        if (!cacheLoaded) {
            val json = getSharedPrefs().getString("city_info", "[]")
            val gson = Gson()
            val type = NodeListTypeToken().type
            val list = gson.fromJson<List<Node>>(json, type)
            weatherNodes.clear()
            weatherNodes += list
            locationCache.clear()
            locationCache += buildLocationList()
            cacheLoaded = true
            for (i in 0 until weatherNodes.size) {
                if (i < locationCache.size) updateWeatherInfo(
                    weatherNodes[i],
                    locationCache[i]
                )
            }
            // Set to 0 even when nothing was saved; getCurrentLocationInfo then returns null
            // because the list is empty.
            currentIndex.set(0)
        }
        locationCache
    }

    fun isEmpty(): Boolean {
        return weatherNodes.size == 0
    }

    /**
     * Fetches weather for the entry's coordinates and codes on the IO pool. A null result leaves
     * the node unchanged and sends no event. Otherwise the fields are copied in, all nodes are
     * saved, and listeners get onDataChanged.
     */
    fun updateWeatherInfo(
        node: Node,
        title: ChooseItem
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val res = app.appRepo().realTimeWeather(
                title.lon,
                title.lat,
                title.areaCode,
                title.idCode
            ) ?: return@launch
            // The node is changed on the worker thread, so it is never saved or read half-updated.
            withContext(dispatcher) {
                node.high = res.high
                node.low = res.low
                node.sunrise = res.sunrise
                node.sunset = res.sunset
                node.code = res.code
                persistCityInfo()
            }
            dispatchDataChange()
        }
    }

    /**
     * Puts the node and its entry at the same index, after a leading GPS entry and the default
     * entry that follows it. [GPS, default A, B] gives 2, [GPS, A] gives 1, [default A, B] gives
     * 1, and [A, B] with A not default gives 0. An empty list or replace=true gives 0.
     */
    private fun insertNode(
        node: Node,
        item: ChooseItem,
        replace: Boolean = false
    ): Int {
        val currCache = locationCache
        var insertIndex = 0
        if (currCache.size > 0 && !replace) {
            insertIndex = if (currCache[0].isLocation) {
                if (currCache.size > 1 && weatherNodes[1].isDefault) 2 else 1
            } else {
                if (weatherNodes[0].isDefault) 1 else 0
            }
        }
        weatherNodes.add(insertIndex, node)
        currCache.add(insertIndex, item)
        return insertIndex
    }

    /**
     * Adds a city and selects it. With replace set, a saved city whose areaCode equals entity.code
     * is selected instead, and nothing is added, saved or fetched. Without replace, the same city
     * can be added twice.
     */
    suspend fun addCityEntity(entity: CityItem, replace: Boolean = false) {
        val pair = withContext(dispatcher) {
            val choose = ChooseItem.fromCity(entity)
            if (weatherNodes.size == 0) {
                loadCityInfo()
            }
            // 处理重复添加的情况
            if (replace) {
                var replacePosition = -1
                for (i in 0 until weatherNodes.size) {
                    val saved = locationCache[i]
                    if (saved.isCity && saved.areaCode == entity.code) {
                        replacePosition = i
                        break
                    }
                }
                if (replacePosition > -1) { // 存在
                    currentIndex.set(replacePosition)
                    return@withContext null
                }
            }
            val gson = GsonBuilder().create()
            val provider = choose.location as CityProvider
            val extra = gson.toJson(provider.extra)
            val item = Node(
                2,
                0,
                0,
                null,
                extra,
                isEmpty(),
                "",
                ""
            )
            // The node is saved before listeners are told, and the weather fetch starts only after
            // this worker block returns.
            val insertIndex = insertNode(item, choose)
            currentIndex.set(insertIndex)
            persistCityInfo()
            dispatchAddCall(choose, insertIndex)
            Pair(item, choose)
        } ?: return
        updateWeatherInfo(pair.first, pair.second)
    }

    /**
     * Puts the GPS location at index 0, replacing any GPS entry already there.
     */
    suspend fun addGpsEntity(lon: Double, lat: Double, name: String) {
        val pair = withContext(dispatcher) {
            val locationEntity = ChooseItem.fromGps(
                GpsItem(
                    lon = lon,
                    lat = lat,
                    name = name
                )
            )
            if (weatherNodes.size == 0) {
                loadCityInfo()
            }
            val gson = GsonBuilder().create()
            val provider = locationEntity.location as LocationProvider
            val extra = gson.toJson(provider.extra)
            val item = Node(
                1,
                0,
                0,
                null,
                extra,
                isEmpty(),
                "",
                ""
            )
            var oldEntity: ChooseItem? = null
            if (locationCache.size > 0) {
                val first = locationCache[0]
                if (first.isLocation) {
                    oldEntity = first // GPS Replaced
                }
            }
            if (oldEntity != null) {
                // The new GPS node takes over the old one's default flag, so a default GPS entry
                // stays the default.
                item.isDefault = weatherNodes[0].isDefault
                locationCache.removeAt(0)
                weatherNodes.removeAt(0)
            }
            // replace=true forces index 0, ahead of the default entry.
            val insertIndex = insertNode(item, locationEntity, true)
            currentIndex.set(insertIndex)
            persistCityInfo()
            // A swap reports onGpsReplaced; a first GPS entry reports onItemAdded at index 0.
            if (oldEntity != null) {
                dispatchGpsReplace(oldEntity, locationEntity)
            } else {
                dispatchAddCall(locationEntity, insertIndex)
            }
            Pair(item, locationEntity)
        }
        updateWeatherInfo(pair.first, pair.second)
    }

    /**
     * Adds a scenic spot the way addCityEntity adds a city, with no duplicate check.
     */
    suspend fun addScenicBean(entity: WeatherScenicBean) {
        val pair = withContext(dispatcher) {
            val locationEntity = ChooseItem.fromScenic(entity)
            if (weatherNodes.size == 0) {
                loadCityInfo()
            }
            val gson = GsonBuilder().create()
            val provider = locationEntity.location as ScenicProvider
            val extra = gson.toJson(provider.extra)
            val item = Node(
                3,
                0,
                0,
                null,
                extra,
                isEmpty(),
                "",
                ""
            )
            val insertIndex = insertNode(item, locationEntity)
            currentIndex.set(insertIndex)
            persistCityInfo()
            dispatchAddCall(locationEntity, insertIndex)
            Pair(item, locationEntity)
        }
        updateWeatherInfo(pair.first, pair.second)
    }

    @SuppressLint("ApplySharedPref")
    private fun persistCityInfo() {
        val gson = GsonBuilder().create()
        val json = gson.toJson(weatherNodes)
        getSharedPrefs().edit().putString("city_info", json).commit()
    }

    suspend fun removeEntity(entity: Node) {
        withContext(dispatcher) {
            var needPersist = false
            // Data-class equality: the first node with equal fields is the one removed, together
            // with the entry at the same index.
            val currIndex = weatherNodes.indexOf(entity)
            if (currIndex >= 0) {
                locationCache.removeAt(currIndex)
                weatherNodes.removeAt(currIndex)
                dispatchRemoveCall(currIndex)
                needPersist = true
            }

            // 删除默认的时候，讲默认跳到第一个（如果有）
            if (entity.isDefault) {
                if (locationCache.size > 0 && weatherNodes.size > 0) {
                    // The new default is whatever now sits at index 0, which may be the GPS entry.
                    weatherNodes[0].isDefault = true
                    needPersist = true
                }
            }

            // 修改当前Index
            if (currentIndex.get() >= locationCache.size) {
                // With the list emptied this sets -1.
                currentIndex.set(locationCache.size - 1)
            }

            dispatchDataChange()

            if (needPersist) {
                persistCityInfo()
            }
        }
    }

    /**
     * Makes entity the only default and returns the index of the previous default, or -1 if there
     * was none. When position > 0, the entry at position is moved to just after the GPS entry, or
     * to the front without one, so position must be entity's index in both lists. Example: [GPS,
     * default A, B] with B at 2 becomes [GPS, B, A], and the method returns 1.
     */
    suspend fun resetDefault(
        entity: Node,
        position: Int
    ): Int { // 获取当前默认的Index
        return withContext(dispatcher) {
            var defIndex = -1
            var defaultNode: Node? = null
            for (i in 0 until weatherNodes.size) {
                val curr = weatherNodes[i]
                if (curr.isDefault) {
                    defIndex = i
                    defaultNode = curr
                    break
                }
            }
            defaultNode?.isDefault = false
            entity.isDefault = true
            if (position > 0) {
                val choose = locationCache[position]
                weatherNodes.removeAt(position)
                locationCache.removeAt(position)
                val insertIndex =
                    if (locationCache.size > 0 && locationCache[0].isLocation) 1 else 0
                weatherNodes.add(insertIndex, entity)
                locationCache.add(insertIndex, choose)
            }
            dispatchDataChange()
            persistCityInfo()
            defIndex
        }
    }

    suspend fun checkEnableAddChoose() =
        withContext(dispatcher) {
            // Example: GPS plus 7 cities gives 8 nodes and 7 non-GPS entries, so adding is
            // allowed; after one more city there are 8 non-GPS entries and it is not.
            weatherNodes.size < 9 && locationCache.filter { !it.isLocation }.size < 8
        }

    /**
     * Each listener gets the specific event followed by onDataChanged on the main thread; a caller
     * on the worker resumes only after every listener has returned.
     */
    suspend fun dispatchRemoveCall(position: Int) = withContext(Dispatchers.Main) {
        for (listener in listeners) { // Call Remove Listeners
            listener.onItemRemoved(position)
            listener.onDataChanged()
        }
    }

    suspend fun dispatchAddCall(
        entity: ChooseItem,
        position: Int
    ) = withContext(Dispatchers.Main) {
        for (listener in listeners) { // Call Add Listeners
            listener.onItemAdded(entity, position)
            listener.onDataChanged()
        }
    }

    suspend fun dispatchDataChange() =
        withContext(Dispatchers.Main) {
            for (listener in listeners) {
                listener.onDataChanged()
            }
        }

    suspend fun dispatchGpsReplace(
        old: ChooseItem,
        curr: ChooseItem
    ) = withContext(Dispatchers.Main) {
        for (listener in listeners) {
            listener.onGpsReplaced(old, curr)
            listener.onDataChanged()
        }
    }
}
