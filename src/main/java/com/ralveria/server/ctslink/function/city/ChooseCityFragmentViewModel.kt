/*
 * Loads a province, city and district hierarchy into LiveData for a city picker and records each
 * level shown. loadData runs first on IO: it posts the location entry and the codes of cities
 * already chosen, then the province list. Each drill-down call queries the next level for the
 * given item, posts the result to cityList and to a per-level holder, and pushes it onto the
 * HistoryStack, whose tail is the level shown now. An AtomicBoolean keeps the drill-down loads
 * from overlapping.
 */
package com.ralveria.server.ctslink.function.city

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ui.LocationViewModel
import app.scenic.model.ChooseItem
import app.scenic.model.CityItem
import com.ralveria.server.ctslink.bean.CityProvider
import com.ralveria.server.ctslink.util.WeatherUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChooseCityFragmentViewModel : LocationViewModel() {
    /**
     * Area codes of cities already in the chosen list; posted only when at least one exists, so it
     * stays unset otherwise.
     */
    val chosenCodes = MutableLiveData<MutableSet<String>>()

    /**
     * Receives the entry from getAllTitles flagged isLocation; if several are flagged, each is
     * posted in turn and the last one wins.
     */
    val guideNode = MutableLiveData<ChooseItem>()

    val cityList = MutableLiveData<List<CityItem>>()

    val loading = MutableLiveData(false)

    private val rootCityList = MutableLiveData<List<CityItem>>()

    // 省下的市区
    private val cityByProvince = MutableLiveData<Pair<CityItem, List<CityItem>>>()

    // 市或直辖市下的区
    private val districts = MutableLiveData<Pair<CityItem, List<CityItem>>>()

    /**
     * Shared by the three drill-down loads, and also set by loadData while it reads provinces.
     */
    private val busy = AtomicBoolean(false)

    private val history = HistoryStack()

    fun historyStack(): HistoryStack = history

    fun loadCitiesByProvince(bean: CityItem) {
        // A call is dropped, not queued, while busy is set. The flag is set here, before the
        // query starts, and cleared only after the query and any posting finish.
        if (!busy.compareAndSet(false, true)) return
        viewModelScope.launch(Dispatchers.IO) {
            busy.set(true)
            val items = WeatherCityDbUtil.getCityByProvince(bean.geocode)
            // An empty result posts nothing and pushes no level, so the screen stays on the
            // current list.
            if (items.size > 0) {
                cityByProvince.postValue(bean to items)
                cityList.postValue(items)
                // Marks this level as not final, unlike the district loads, which push true.
                history.push(bean, items, false)
            }
            busy.set(false)
        }
    }

    // 根据 市 的编码，载入区
    fun loadDistrictsByCity(bean: CityItem) {
        // Same guard as loadCitiesByProvince, but the level pushed here is final.
        if (!busy.compareAndSet(false, true)) return
        viewModelScope.launch(Dispatchers.IO) {
            busy.set(true)
            val items = WeatherCityDbUtil.getDistrictByCity(bean.geocode)
            if (items.size > 0) {
                districts.postValue(bean to items)
                cityList.postValue(items)
                history.push(bean, items, true)
            }
            busy.set(false)
        }
    }

    // 根据 直辖市的编码，载入区
    fun loadDistrictsByProvince(bean: CityItem) {
        // Municipalities go straight from province to districts, without a city level in between.
        if (!busy.compareAndSet(false, true)) return
        viewModelScope.launch(Dispatchers.IO) {
            busy.set(true)
            val items = WeatherCityDbUtil.getDistrictByMunicipality(bean.geocode)
            if (items.size > 0) {
                districts.postValue(bean to items)
                cityList.postValue(items)
                history.push(bean, items, true)
            }
            busy.set(false)
        }
    }

    // 此处开启 IO
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            val chooseData = WeatherUtil.getAllTitles()
            // Stops if viewModelScope was cancelled while the titles were read, so nothing is
            // posted after the ViewModel is cleared.
            if (!isActive) return@launch

            val cityCodes = mutableSetOf<String>()

            chooseData.forEach {
                if (it.isLocation) {
                    guideNode.postValue(it)
                } else if (it.isCity) {
                    // Each city entry must carry a CityProvider location; any other type makes
                    // this cast throw.
                    cityCodes += (it.location as CityProvider).extra.code
                }
            }

            if (cityCodes.size > 0) {
                chosenCodes.postValue(cityCodes)
            }

            // Not guarded by compareAndSet, so it runs even while a drill-down is in flight;
            // drill-down calls made while the provinces load are dropped.
            busy.set(true)
            val rootList = WeatherCityDbUtil.getProvince()
            if (rootList.size > 0) {
                rootCityList.postValue(rootList)
                cityList.postValue(rootList)
                // Root level, pushed with no chosen item; calling loadData again pushes another
                // root level on top of the existing stack.
                history.push(null, rootList, false)
            }
            busy.set(false)
        }
    }

    /**
     * 选择历史，以双向链表保存每一级的城市列表
     */
    class HistoryStack(internal var size: Int = 0) {
        /**
         * head is the first level pushed and tail is the one shown now; both are null when the
         * stack is empty.
         */
        internal var head: GuideNode? = null
        internal var tail: GuideNode? = null

        /**
         * Appends a level after the tail; the first node always stores null as lastChoose,
         * whatever is passed.
         */
        internal fun push(lastChoose: CityItem?, data: List<CityItem>, isFinal: Boolean) {
            if (head == null) {
                head = GuideNode(null, null, data, null, isFinal).also {
                    tail = it
                }
            } else {
                val nowTail = tail
                val new = GuideNode(nowTail, null, data, lastChoose, isFinal).also {
                    tail = it
                }
                nowTail?.next = new
            }
            size++
        }

        /**
         * Drops the tail level. With levels A, B, C, one pop makes B the tail with next null and
         * size 2; a second pop leaves only A, and a third empties the stack.
         */
        internal fun pop() {
            val nowHead = head
            val nowTail = tail
            // 数据不充分，不往下走
            if (nowHead == null || nowTail == null) return
            // 只有 head，移除head
            if (nowTail == nowHead) {
                head = null
                tail = null
                size = 0
                return
            }
            nowTail.last?.apply {// 当前节点非空，其next为当前节点
                next = null
                tail = this
            }
            size--
        }
    }

    /**
     * One picker level: last and next link the neighbouring levels, data is the list shown,
     * lastChoose is the item opened to reach it, and isFinal marks district levels.
     */
    data class GuideNode(
        val last: GuideNode?,
        var next: GuideNode?,
        val data: List<CityItem>,
        val lastChoose: CityItem?,
        val isFinal: Boolean,
    )

}
