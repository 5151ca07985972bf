/*
 * Shows a card with a map centred on a stored location and a list of nearby stations. The list
 * starts with at most three entries and can be unfolded to show the rest. A CacheNode per station
 * list records the hidden tail, the fold state and whether the list was already loaded, so
 * rebinding does not reset the card. convertContent loads the first three items once, a click on
 * the panel adds or removes the tail, and both paths end in updateFoldButton. Every view holder
 * this provider creates shares one station adapter.
 */
package app.air.detail

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.databinding.AirMapLayoutBinding
import app.util.analytics.EventTracker
import app.util.keyboard.ViewUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralveria.server.ctslink.R
import app.air.describe.StationDistanceBean
import com.ralveria.server.ctslink.function.air.content.AirContentAdapter
import com.ralveria.server.ctslink.function.air.content.AirStationAdapter
import kotlin.math.min

class AirStationProvider : AirContentProvider<List<StationDistanceBean>, AirMapLayoutBinding>() {
    /**
     * Keyed by the list itself, so two lists with equal contents share one node and its fold
     * state.
     */
    private val cacheNodes = mutableMapOf<List<StationDistanceBean>, CacheNode>()
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private val stationAdapter = AirStationAdapter()
    /**
     * The host's view lifecycle; each map card created is registered on it, so the map is resumed,
     * paused and destroyed with the page.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Only stored here; the next convertContent passes them to the map, longitude first.
     */
    fun setLocation(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
    }

    init {
        addChildClickViewIds(R.id.panel)
    }

    override fun convertContent(
        helper: BaseViewHolder,
        container: AirContentAdapter.ContainerEntity,
        item: List<StationDistanceBean>
    ) {
        val cacheNode = getOrCreateCacheNode(item)
        val binding = getBinding(helper)
        binding.map.updateLocation(longitude, latitude)
        // Only the first bind of a list fills the adapter. Later binds keep whatever folded or
        // unfolded contents the adapter already holds.
        if (!cacheNode.isSetNewInstance) {
            stationAdapter.setNewInstance(item.subList(0, min(3, item.size)).toMutableList())
            binding.station.isFocusable = false
            cacheNode.isSetNewInstance = true
        }
        updateFoldButton(helper, item)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: AirContentAdapter.ContainerEntity,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        val source = (data.data as MutableList<StationDistanceBean>)
        val cacheNode = getOrCreateCacheNode(source)

        val isUnfold = cacheNode.isUnfold
        // Example: five stations, three shown and two hidden. When unfolded, itemCount is 5, so
        // the removal is reported at index 3 for 2 items, computed before the data shrinks.
        if (isUnfold) {
            val size = cacheNode.hide.size
            val startIndex = (stationAdapter.itemCount - size)
            stationAdapter.data.removeAll(cacheNode.hide)
            stationAdapter.notifyItemRangeRemoved(startIndex, size)
        } else {
            EventTracker.onEvent("event_all_site_click")
            stationAdapter.addData(cacheNode.hide)
        }
        cacheNode.isUnfold = !isUnfold
        updateFoldButton(helper, cacheNode.source)

    }

    private fun getOrCreateCacheNode(list: List<StationDistanceBean>): CacheNode {
        if (list in cacheNodes.keys) {
            return cacheNodes[list]!!
        }
        val hide = if (list.size <= 3) {
            mutableListOf()
        } else {
            // A view over the source list, not a copy, covering the items from index 3 on.
            list.subList(3, list.size)
        }
        val node = CacheNode(list, hide)
        cacheNodes[list] = node
        return node
    }

    override val itemViewType: Int get() {
        return AirContentAdapter.Type.STATION.ordinal
    }

    override val layoutId: Int get() {
        return R.layout.adapter_air_content_distance
    }

    private fun updateFoldButton(
        holder: BaseViewHolder,
        list: List<StationDistanceBean>
    ) {
        val binding = getBinding(holder)
        val cacheNode = getOrCreateCacheNode(list)
        // Three or fewer stations leave nothing to unfold, so the bottom bar is hidden.
        if (list.size <= 3) {
            ViewUtils.hide(binding.llBottom)
            return
        }
        ViewUtils.show(binding.llBottom)
        if (cacheNode.isUnfold) {
            binding.title.setText(R.string.air_fold)
            binding.icon.setImageResource(R.drawable.ic_arrow_up)
        } else {
            binding.title.setText(R.string.air_all_fold)
            binding.icon.setImageResource(R.drawable.ic_arrow_down)
        }
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        getBinding(viewHolder).station.adapter = stationAdapter
        // If lifecycleOwner is not set before the holders are created, the map is never
        // registered.
        lifecycleOwner?.lifecycle?.addObserver(getBinding(viewHolder).map)
    }

    private data class CacheNode(
        val source: List<StationDistanceBean>,
        val hide: List<StationDistanceBean>,
        var isUnfold: Boolean = false,
        var isSetNewInstance: Boolean = false
    )

}
