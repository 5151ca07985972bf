/*
 * Shows the user's saved cities in one RecyclerView that switches between a preview adapter and an
 * edit adapter. Both adapters are filled from the same view-model LiveData. initView reads the
 * arguments, builds the empty-choice dialog, wires the click handlers and registers the observers,
 * and only then starts the first load. When built through newInstance, the fragment registers with
 * WeatherUtil and reloads on every data change, skipping the row-level delete and GPS-insert
 * updates. The host activity hears about changes through CityListCallback, when it implements it.
 */
package com.ralveria.server.ctslink.function.city

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zenralix.matrix.SystemInfo
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.setting.FeedBackActivity
import com.ralveria.server.ctslink.function.setting.SettingActivity
import com.ralveria.server.ctslink.util.WeatherUtil
import app.base.ui.BaseFragment
import app.databinding.FragmentCityBinding
import app.ui.permission.EmptyChooseDialog
import app.ui.permission.LoadingDialog
import app.ui.permission.LocationPermissionDialog
import app.scenic.model.ChooseItem
import app.util.PolicyUtils
import app.util.analytics.EventTracker
import app.util.keyboard.ViewUtils.hide as hideView
import app.util.keyboard.ViewUtils.show as showView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions

class AddWeatherFragment: BaseFragment<AddWeatherViewModel, FragmentCityBinding>() {
  
  companion object {
    
    /**
     * Only this factory sets change_observer. A fragment made with the plain constructor has no
     * arguments, so readArguments leaves changeObserver false.
     */
    fun newInstance(): AddWeatherFragment {
      val fragment = AddWeatherFragment()
      val bundle = Bundle()
      bundle.putBoolean("change_observer", true)
      fragment.arguments = bundle
      return fragment
    }
  }
  
  /**
   * Each call site checks the activity with an is-test first. A host that does not implement this
   * interface gets no notifications, and nothing fails.
   */
  interface CityListCallback {
    
    /** 通知城市列表项数量变化 */
    fun onCityCountChanged(count: Int)
    
    /** 通知城市列表已更新 */
    fun onCityListChanged()
  }
  
  /** 是否监听天气数据变化 */
  private var changeObserver = false
  
  private var loadingDialog: LoadingDialog? = null
  private var permissionDialog: LocationPermissionDialog? = null
  /**
   * This is assigned in initView, so showEmptyDialog would throw if it were reached before
   * initView ran.
   */
  private lateinit var mEmptyChooseDialog: EmptyChooseDialog
  
  override fun getViewModelClass(): Class<AddWeatherViewModel> {
    return AddWeatherViewModel::class.java
  }
  
  override fun initView() {
    // Without a context the method returns early. No listener, no observer and no first load is
    // set up.
    val context = context ?: return
    readArguments()
    
    binding.viewModel = viewModel
    
    val dialog = EmptyChooseDialog(context)
    dialog.setOnCloseClickListener(View.OnClickListener {
      dialog.dismissDialog()
    })
    mEmptyChooseDialog = dialog
    
    initRecyclerView()
    initListener()
    observeData()
    // The load runs last, so the observers registered just before it receive its first values.
    viewModel.loadData()
  }
  
  override fun getLayoutId(): Int {
    return R.layout.fragment_add_weather
  }
  
  private fun readArguments() {
    // The comparison with true turns a missing arguments bundle into false.
    changeObserver = arguments?.getBoolean("change_observer", false) == true
    if (changeObserver) {
      WeatherUtil.addListener(weatherListener)
    }
  }
  
  private fun initListener() {
    binding.middleFrame.setOnClickListener {
      activity?.let {
        startActivity(Intent(it, SettingActivity::class.java))
      }
    }
    
    // 编辑按钮。
    binding.tvEdit.setOnClickListener {
      // Entering edit mode only swaps the adapter on the same RecyclerView. Both adapters were
      // given the same items by observeData.
      binding.recyclerView.adapter = cityEditAdapter
      
      hideView(it)
      showView(binding.tvConfirm)
      EventTracker.trackEvent("event_edit_click")
    }
    
    binding.tvConfirm.setOnClickListener {
      binding.recyclerView.adapter = cityPreviewAdapter
      
      hideView(it)
      showView(binding.tvEdit)
    }
    
    // 添加。
    binding.tvAddBottom.setOnClickListener {
      onAddCityClick()
    }
    
    // 关闭。
    binding.closeIcon.setOnClickListener {
      onCloseClick()
    }
    
    binding.topFrame.setOnClickListener {
      EventTracker.trackEvent("event_setting_feedback_click")
      val feedbackIntent = Intent(activity, FeedBackActivity::class.java)
      startActivity(feedbackIntent)
    }
    
    binding.emptyText.setOnClickListener {
      onAddCityButtonClick()
    }
    
    cityPreviewAdapter.setOnItemClickListener { _, _, position ->
      lifecycleScope.launch(Dispatchers.Default) {
        // The position is set on a background dispatcher, and the host callback is then invoked
        // back on Main.
        WeatherUtil.setCurrentPosition(position)
        withContext(Dispatchers.Main) {
          notifyCityListChanged()
        }
      }
    }
    
    // 点击下方刷新。
    binding.bottomFrame.setOnClickListener(RenewClickListener)
    
    binding.tvLocation.setOnClickListener {
      // The button is disabled to block repeat taps. The locationLiveData or errorLiveData
      // observer turns it back on, and so does onAddGpsClick on its permission path.
      it.isEnabled = false
      onAddGpsClick()
    }
  }
  
  private fun observeData() {
    viewModel.items.observe(this) {
      cityPreviewAdapter.setItems(it)
      cityEditAdapter.setItems(it)
    }
    
    viewModel.nodes.observe(this) {
      cityPreviewAdapter.setNewInstance(it)
      cityEditAdapter.setNewInstance(it)
      // A finished load closes the loading dialog and clears the loading flag that
      // CityEditListener uses to reject repeat default-setting clicks.
      loadingDialog?.dismissDialog()
  
      viewModel.loading.value = false
    }
    
    viewModel.deletedPosition.observe(this) {
      // In observer mode, WeatherChangeListener.onDataChanged reloads everything, so no row-level
      // update is made here.
      if (changeObserver) {
        return@observe
      }
      
      // This is a bounds check on the deleted position. With both adapters at 3 rows, itemCount is
      // 4, so positions 0 to 3 pass and 4 is dropped.
      val itemCount = Math.min(cityEditAdapter.itemCount + 1, cityPreviewAdapter.itemCount + 1)
      if (itemCount <= it) {
        return@observe
      }
      
      cityEditAdapter.data.removeAt(it)
      cityEditAdapter.notifyItemRangeRemoved(it, 1)
      cityPreviewAdapter.notifyItemRangeRemoved(it, 1)
  
      if (it < itemCount - 1) {
        // The rows left after the removed one are rebound, so the shifted rows redraw. For
        // position 0 with itemCount 4, that is 4 - 0 - 2 = 2 rows starting at 0.
        cityEditAdapter.notifyItemRangeChanged(it, itemCount - it - 2)
        cityPreviewAdapter.notifyItemRangeChanged(it, itemCount - it - 2)
      }
      // Row 0 is also rebound whenever the removed row was below it.
      if (it > 0) {
        cityEditAdapter.notifyItemChanged(0)
        cityPreviewAdapter.notifyItemChanged(0)
      }
    }
    
    viewModel.range.observe(this) {
      cityEditAdapter.notifyDataSetChanged()
      cityPreviewAdapter.notifyDataSetChanged()
    }
  
    viewModel.locationLiveData.observe(this) {
      viewModel.addGps(it)
      binding.tvLocation.isEnabled = true
    }
    
    viewModel.errorLiveData.observe(this) {
      binding.tvLocation.isEnabled = true
    }
  
    viewModel.gpsResult.observe(this) {
      // A null result carries nothing to insert and is ignored.
      if (it == null) {
        return@observe
      }
      if (changeObserver) {
        return@observe
      }
      
      // The GPS city is put at position 0 of the preview adapter's data. The edit adapter is only
      // notified, and all of its rows are rebound because every position shifted by one.
      cityPreviewAdapter.addData(0, it.second)
      cityEditAdapter.notifyItemInserted(0)
      cityEditAdapter.notifyItemRangeChanged(0, cityEditAdapter.itemCount)
    }
  }
  
  private fun initRecyclerView() {
    SystemInfo.d(binding.searchFrame, true)
    binding.recyclerView.adapter = cityPreviewAdapter
  }
  
  private fun onAddCityClick() {
    EventTracker.trackEvent("event_select_city_click")
    binding.tvAddBottom.isEnabled = false
    
    lifecycleScope.launch(Dispatchers.Default) {
      // The check runs off the main thread. The add button stays disabled until the answer is
      // handled on Main, so repeated taps cannot open two pickers.
      val enable = WeatherUtil.checkEnableAddChoose()
      // If the lifecycle scope was cancelled during the check, the coroutine returns without
      // touching the binding.
      val active = isActive
      
      if (!active) {
        return@launch
      }
      
      withContext(Dispatchers.Main) {
        val activity = activity ?: return@withContext
        binding.tvAddBottom.isEnabled = true
        
        if (enable) {
          startChooseCity()
        } else {
          Toast.makeText(activity, "最多只可添加8个城市", Toast.LENGTH_SHORT).show()
        }
      }
    }
  }
  
  private fun onAddGpsClick() {
    val context = context ?: return

    // If location is enabled, the view model fetches it and the result arrives through
    // locationLiveData. Otherwise the permission dialog is shown.
    if (PolicyUtils.isLocationEnabled(context)) {
      viewModel.requestLocation()
    } else {
      preparePermissionDialog()
      // When the permission is permanently denied, a system request would not appear, so the
      // dialog offers the settings button instead.
      if (EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
        permissionDialog?.bindSettingsButton(this) {
          permissionDialog?.dismissDialog()
        }
      } else {
        permissionDialog?.requestPermission()
      }
      // The button is re-enabled at once here because no location observer fires on this path.
      binding.tvLocation.isEnabled = true
    }
  }
  
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val REQUEST_CODE_1 = 1
    val REQUEST_CODE_2 = 2
    // Request code 1 is the one startChooseCity uses, and 2 is accepted too. Only a RESULT_OK
    // result notifies the host.
    if (requestCode == REQUEST_CODE_1 || requestCode == REQUEST_CODE_2) {
      if (resultCode == Activity.RESULT_OK) {
        notifyCityListChanged()
      }
    }
  }
  
  private fun preparePermissionDialog() {
    val context = context ?: return
    // The dialog is created once and then reused. Its callback requests the permissions it is
    // given under request code 1 and then closes the dialog.
    if (permissionDialog == null) {
      permissionDialog = LocationPermissionDialog(context)
      permissionDialog?.setCallback {
        requestPermissions(it, 1)
        permissionDialog?.dismissDialog()
      }
    }
  }
  
  private fun prepareLoadingDialog() {
    val context = context ?: return
    if (loadingDialog == null) {
      loadingDialog = LoadingDialog(context)
    }
  }
  
  private fun showEmptyDialog() {
    if (!SystemInfo.u(activity)) {
      return
    }
    mEmptyChooseDialog.showDialog()
  }
  
  override fun onDestroy() {
    super.onDestroy()
    // Both adapters are emptied, and the listener is removed so WeatherUtil stops calling into a
    // destroyed fragment. The listener is removed even when it was never added, in non-observer
    // mode.
    cityEditAdapter.setNewInstance(mutableListOf())
    cityPreviewAdapter.setNewInstance(mutableListOf())
    WeatherUtil.removeListener(weatherListener)
  }
  
  private fun startChooseCity() {
    val activity = activity ?: return
    startActivityForResult(Intent(activity, ChooseCityActivity::class.java), 1)
  }
  
  private fun onCloseClick() {
    val activity = activity
    // In observer mode with no cities, closing shows the empty dialog instead of reporting.
    // Otherwise the host receives the current edit row count.
    if (changeObserver && cityEditAdapter.itemCount == 0) {
      showEmptyDialog()
    } else {
      if (activity is CityListCallback) {
        activity.onCityCountChanged(cityEditAdapter.itemCount)
      }
    }
  }
  
  private fun notifyCityListChanged() {
    val activity = activity ?: return
    if (activity is CityListCallback) {
      activity.onCityListChanged()
    }
  }
  
  private fun onAddCityButtonClick() {
    onAddCityClick()
  }
  
  /**
   * Only onDataChanged reacts, and it does a full reload. The other events have empty bodies here.
   */
  private inner class WeatherChangeListener: WeatherUtil.WeatherListener {
    
    override fun onGpsReplaced(prev: ChooseItem?, curr: ChooseItem) {
    }
    
    override fun onDataChanged() {
      viewModel.loadData()
    }
    
    override fun onItemAdded(bean: ChooseItem, position: Int) {
    }
    
    override fun onItemRemoved(position: Int) {
    }
    
  }
  
  private inner class CityEditListener: CityEditAdapter.Callback {
    
    override fun onSettingClick(position: Int, node: WeatherUtil.WeatherNode) {
      prepareLoadingDialog()
      // The loading flag rejects a second click until the nodes observer clears it after the
      // reload.
      if (viewModel.loading.value == true) {
        return
      }
  
      viewModel.loading.value = true
      viewModel.settingToDef(node, position)
    }
    
    override fun onDeleteClick(position: Int, node: WeatherUtil.WeatherNode, adapter: CityEditAdapter) {
      val context = context ?: return
      // Deletion is refused when one row or fewer remain, so at least one city is always kept.
      if (adapter.itemCount <= 1) {
        Toast.makeText(context, "至少保留一个城市", Toast.LENGTH_SHORT).show()
        return
      }
      viewModel.deleteItem(node, position)
    }
    
  }
  
  /**
   * This object holds no state, so one instance serves every click. It tracks the event and shows
   * a toast, and it does not refresh anything.
   */
  private object RenewClickListener: View.OnClickListener {
    
    override fun onClick(v: View) {
      EventTracker.trackEvent("event_renew_click")
      Toast.makeText(v.context, "已经是最新", Toast.LENGTH_SHORT).show()
    }
    
  }
  
  /**
   * These initializers run during construction, before initView. cityEditListener must come before
   * cityEditAdapter because the adapter receives it.
   */
  private val weatherListener = WeatherChangeListener()
  private val cityEditListener = CityEditListener()
  private val cityPreviewAdapter = CityPreviewAdapter()
  private val cityEditAdapter = CityEditAdapter(cityEditListener)
  
}
