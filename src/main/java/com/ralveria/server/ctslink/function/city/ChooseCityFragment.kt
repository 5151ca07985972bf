/*
 * Lets the user pick a place level by level, from province to city to district, where the four
 * municipality geocodes go straight from province to district. The view model keeps a history
 * stack of levels, and its tail supplies both the adapter's rows and the header title. A tap on a
 * non-final level asks the view model to load the next level. A tap on a final level saves the
 * place through WeatherUtil and closes the activity with RESULT_OK. A located position from
 * locationLiveData is saved as a GPS entry and also closes the screen.
 */
package com.ralveria.server.ctslink.function.city

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.ralveria.server.ctslink.R
import app.scenic.model.ChooseItem
import app.scenic.model.CityItem
import app.util.analytics.Analytics
import app.util.analytics.EventTracker
import app.databinding.RecyclerPanelBinding
import com.ralveria.server.ctslink.util.WeatherUtil
import app.util.keyboard.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseCityFragment : BaseChooseFragment<ChooseCityFragmentViewModel, RecyclerPanelBinding>() {

    private val adapter = CityChooseAdapter { item ->
        onItemClick(item)
    }

    private fun refreshList() {
        // Drops the current level and shows the previous one. The root level is never dropped, so
        // back at the top leaves the list as it is.
        if (viewModel.historyStack().size > 1) viewModel.historyStack().pop()
        // The previous level's rows are restored from the stored node, so going back needs no
        // reload.
        val node = viewModel.historyStack().tail
        node?.let {
            adapter.setNewInstance(it.data.toMutableList())
        }
        updateHeader()
    }

    /**
     * The header shows the name of the item that led to the current level, and it is hidden when
     * the stack is empty or that node has no lastChoose.
     */
    private fun updateHeader() {
        val node = viewModel.historyStack().tail
        val item = node?.lastChoose
        item?.let {
            ViewUtils.show(binding.llHeader)
            binding.titleText.text = it.name
        } ?: ViewUtils.hide(binding.llHeader)
    }
    override fun getViewModelClass() = ChooseCityFragmentViewModel::class.java
    override fun getLayoutId() = R.layout.fragment_choose_city

    override fun initView() {
        observeData()
        setClickListeners()
        setupRecyclerView()
        viewModel.loadData()
    }

    private fun setResultAndFinish() {
        // If the fragment is no longer attached, activity is null and nothing is set or finished.
        activity?.let { act ->
            act.setResult(Activity.RESULT_OK)
            act.finish()
        }
    }

    private fun setClickListeners() {
        binding.sectionBinding.subtitleText.setOnClickListener {
            checkAndLoadLocation()
        }
        binding.subtitleText.setOnClickListener {//返回
            refreshList()
        }
    }

    private fun observeData() {
        viewModel.guideNode.observe(this) { data: ChooseItem ->
            binding.sectionBinding.tvGps.text = "当前：" + data.location.name
        }
        viewModel.cityList.observe(this) {
            adapter.setNewInstance(it.toMutableList())
            updateHeader()
        }
        viewModel.chosenCodes.observe(this) { codes ->
            adapter.setChosenCodes(codes)
        }

        viewModel.locationLiveData.observe(this) { location ->
            // The located place is saved first, as in the quick-add tab, then the screen closes.
            lifecycleScope.launch {
                WeatherUtil.addGpsEntity(location.lon, location.lat, location.name)
                setResultAndFinish()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    /**
     * 选中最终级别的城市并返回
     */
    private fun onChoose(item: CityItem) {
        // The loading flag blocks repeat taps. It is never reset here because every path that
        // follows ends by finishing the activity.
        if (viewModel.loading.value == true) {
            return
        }
        viewModel.loading.value = true
        Analytics.PropsBuilder().apply {
            putProp("choose_location", item.name)
        }.also { builder ->
            EventTracker.trackEvent("event_gradually_choose_click", builder.props)
        }
        // A place the adapter already marks as checked is selected by its code instead of being
        // added a second time.
        if (adapter.isItemChecked(item)) {
            WeatherUtil.selectByAreaCode(item.code)
            setResultAndFinish()
            return
        }
        // The entity is stored off the main thread, and the switch back to Main is needed because
        // finishing the activity must happen on the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val entity = CityItem(
                item.code, item.name, item.latitude, item.longitude, item.geocode
            )
            WeatherUtil.addCityEntity(entity)//更新bean
            withContext(Dispatchers.Main) {
                setResultAndFinish()
            }
        }
    }

    /**
     * These are matched against an item's geocode, not its code.
     */
    private val municipalityCodes = hashSetOf("110000", "310000", "120000", "500000")

    /**
     * 当前页面点击
     */
    private fun onItemClick(item: CityItem) {
        val node = viewModel.historyStack().tail ?: return//如果为空
        if (node.isFinal) {//如果是最后一个了,可以去添加已选数据了
            onChoose(item)//加入自选
            return
        }
        // A stack size of 1 means the province list is showing and 2 means a city list. A larger
        // stack that is not final does nothing on tap.
        val size = viewModel.historyStack().size
        if (size == 1) {//当前节点为市级的时候,持续当前检索，看是放入城市列表还是，直接检索区县级
            if (municipalityCodes.contains(item.geocode)) {//是直辖市的
                viewModel.loadDistrictsByProvince(item)//直接检索区县级
                return
            }
            viewModel.loadCitiesByProvince(item)//检索
        }  else if (size == 2) {//区县级的获取
            viewModel.loadDistrictsByCity(item)//点击区城级别
        }
    }
}
