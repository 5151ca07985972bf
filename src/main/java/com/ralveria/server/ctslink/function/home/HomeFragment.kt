/*
 * Shows one forecast page per chosen city in a horizontal pager and keeps the toolbar (page dots,
 * location name, marker, location hint) in step with the selected page. It reacts to
 * HomeViewModel's live data and to WeatherUtil callbacks, and calls refreshWeather to load data.
 * initView wires the pager, then the observers, then the click listeners; onDestroyView undoes the
 * WeatherUtil listener, the dialogs and the adapter. On every start, a delayed check sends an
 * empty city list to checkLocationAndLoad, which either asks for a location or leads the user to
 * choose a city. Sharing and location hints go through permission dialogs, and storage request
 * code 1 returns through handlePermissionsResult.
 */
package com.ralveria.server.ctslink.function.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.base.ui.BaseFragment
import app.base.ui.LocationViewModel.LocationError
import app.base.ui.LocationViewModel.LocationInfo
import app.databinding.BaseHomeBinding
import app.ui.permission.EmptyChooseDialog
import app.ui.permission.PermissionDialog
import app.ui.permission.LocationPermissionDialog
import app.ui.permission.StoragePermissionDialog
import app.scenic.model.ChooseItem
import app.weather.adapter.ForecastPagerAdapter
import app.util.ClickThrottle
import app.util.PermissionHelper
import app.util.PolicyUtils
import app.util.analytics.EventTracker
import app.weather.shared.core.util.fragment.contextOrApp
import app.util.keyboard.ViewUtils
import com.baidu.mapapi.NetworkUtil
import com.zenralix.matrix.SystemInfo
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.function.city.ChooseCityActivity
import com.ralveria.server.ctslink.function.main.MainActivity
import com.ralveria.server.ctslink.function.permission.PermissionsActivity
import com.ralveria.server.ctslink.function.share.ShareActivity
import com.ralveria.server.ctslink.util.WeatherUtil
import model.DailyBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions

class HomeFragment : BaseFragment<HomeViewModel, BaseHomeBinding>(), WeatherUtil.WeatherListener {
    companion object {
        /**
         * The bundle becomes the fragment's arguments as given, so a null bundle leaves it with no
         * arguments.
         */
        fun newInstance(bundle: Bundle? = null): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created in setupViewPager and set to null in onDestroyView. Every use goes through a null
     * check, so calls that arrive after the view is gone do nothing.
     */
    private var pagerAdapter: ForecastPagerAdapter? = null
    /**
     * Kept so that showLocationDialog can skip while a dialog is already showing, and so that
     * onDestroyView can dismiss it.
     */
    private var locationDialog: EmptyChooseDialog? = null
    //存储权限弹窗
    private var permissionDialog: PermissionDialog? = null

    /**
     * Ignores every value. errorLiveData is observed with it, so errors cause no change in this
     * fragment.
     */
    private class NoOpObserver : Observer<LocationError?> {
        override fun onChanged(error: LocationError?) = Unit
    }

    /**
     * The first empty-list check without a location opens city choice directly, and later checks
     * show the location dialog instead. It resets only with a new fragment instance.
     */
    private var firstLaunch = true

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_layout
    }

    /**
     * setupViewPager must run first, because the observers and refreshWeather read pagerAdapter,
     * and a null adapter makes them skip their work.
     */
    override fun initView() {
        setupViewPager()
        observeViewModel()
        setupListeners()
    }

    @SuppressLint("WrongConstant")
    fun setupViewPager() {
        pagerAdapter = ForecastPagerAdapter(this)
        binding.viewPager.apply {
            // Keeps two pages on each side of the current one created.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }

        binding.toolbar.circleIndicator.apply {
            setViewPager(binding.viewPager)
            // The indicator's own data observer is registered so the dots follow item changes.
            // onDestroyView unregisters that same object.
            pagerAdapter?.registerAdapterDataObserver(adapterDataObserver)
        }

        // Shows the offline state straight away, before any data arrives.
        context?.let {
            if (!NetworkUtil.isNetworkAvailable(it)) {
                binding.networkStateView.showNoNetwork()
            }
        }
    }

    fun observeViewModel() {
        viewModel.cityListLiveData.observe(this, object : Observer<List<ChooseItem>> {

            // Replaces the pages and hides the dots for zero or one city. It moves the pager to
            // the view model's selectedIndex only when the pager is elsewhere, then fills the
            // toolbar from that item if it exists.
            override fun onChanged(list: List<ChooseItem>?) {
                if (list == null) return
                pagerAdapter?.replaceItems(list)
                if (list.size <= 1) {
                    ViewUtils.collapse(binding.toolbar.circleIndicator)
                } else {
                    ViewUtils.show(binding.toolbar.circleIndicator)
                }

                val selectedIndex = viewModel.selectedIndex
                if (binding.viewPager.currentItem != selectedIndex) {
                    binding.viewPager.currentItem =
                        selectedIndex
                }
                pagerAdapter?.getItemAt(selectedIndex)?.let { updateLocationInfo(it) }
                // For example, with no cities and no network, the no-network view stays. Any other
                // case hides the view, which also ends the loading state that refreshWeather
                // shows.
                if (list.isEmpty() && !NetworkUtil.isNetworkAvailable(getActivity())) {
                    binding.networkStateView.showNoNetwork()
                } else {
                    ViewUtils.hide(binding.networkStateView)
                }
            }
        }
        )

        viewModel.errorLiveData.observe(this, NoOpObserver())

        viewModel.locationLiveData.observe(this, object : Observer<LocationInfo?> {

            override fun onChanged(locationInfo: LocationInfo?) {
                if (locationInfo == null) return
                // The emptiness check runs before the GPS entity is added. So only a list that was
                // empty before this location arrived triggers a refresh, and that refresh runs on
                // the main thread. A null list value gives null here, which means no refresh.
                GlobalScope.launch {
                    val isRefreshData = viewModel.cityListLiveData.value?.isEmpty()
                    WeatherUtil.addGpsEntity(locationInfo.lon, locationInfo.lat, locationInfo.name)
                    withContext(Dispatchers.Main) {
                        if (isRefreshData == true) {
                            refreshWeather()
                        }
                    }
                }
            }
        }
        )
        // WeatherUtil then calls onDataChanged, which refreshes. The listener is removed in
        // onDestroyView.
        WeatherUtil.addListener(this)
        refreshWeather()
    }

    fun setupListeners() {
        binding.toolbar.shareButton.setOnClickListener(object : View.OnClickListener {

            // Runs only when SystemInfo.u accepts the current page's activity. With storage
            // permission it shares the page's day forecasts. Without it, a true rationale flag
            // shows the explaining dialog that requests the permission, and a false flag shows the
            // settings dialog.
            override fun onClick(v: View) {
                context?.let { context ->
                    pagerAdapter?.let { adapter ->
                        adapter.getFragmentAt(binding.viewPager.currentItem)?.let { fragment ->
                            val activity = fragment.getActivity()
                            if (SystemInfo.u(activity)) {
                                if (PolicyUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    ShareActivity.start(context, fragment.getDayForecasts())
                                } else {
                                    //检查存储权限
                                    val result = ActivityCompat.shouldShowRequestPermissionRationale(
                                        activity!!,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                    if (result) {
                                        showSdPermissionDialog()
                                    } else {
                                        showSdPermissionSettingDialog()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        )
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            // WeatherUtil is told the new position, and the toolbar is updated from the item at
            // that position.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                WeatherUtil.setCurrentPosition(position)
                pagerAdapter?.let { adapter ->
                    adapter.getItemAt(position)?.let { updateLocationInfo(it) }
                }
            }
        }
        )
        binding.networkStateView.setReloadButListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // An empty list takes the location or city-choice path. A non-empty or still-null
                // list just reloads the weather.
                if (viewModel.cityListLiveData.value?.isEmpty() == true) {
                    checkLocationAndLoad()
                } else {
                    refreshWeather()
                }
            }
        }
        )
        binding.toolbar.tvNotLocationHint.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // The handler goes on only when isRapidClick() returns true.
                if (!ClickThrottle.isRapidClick()) {
                    return
                }
                context?.apply {
                    val dialog = LocationPermissionDialog(this)
                    dialog.setCallback {
                        dialog.dismissDialog()
                        requestLocationPermission()
                    }
                    // For a permanently denied fine location, the dialog offers the settings
                    // button. Otherwise the dialog asks, and its callback dismisses it and starts
                    // PermissionsActivity.
                    val result = EasyPermissions.permissionPermanentlyDenied(
                        this@HomeFragment,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    if (result) {
                        dialog.bindSettingsButton(this@HomeFragment) {
                            dialog.dismissDialog()
                        }
                    } else {
                        dialog.requestPermission()
                    }
                }
            }
        }
        )
        binding.toolbar.addCityButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                addCity()
            }
        }
        )
    }

    private fun openChooseCity() {
        context?.let {
            val intent = Intent(it, ChooseCityActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // The request is started on the activity, so the result with code 4098 goes to the
            // activity, not to this fragment.
            val requestCode = 4098
            activity?.startActivityForResult(intent, requestCode)
        }
    }

    private fun requestLocationPermission() {
        val permissionList = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Requests both fine and coarse location under request code 4097, with the false flag
        // passed as given.
        PermissionsActivity.startPermissionActivity(
            activity,
            false,
            4097,
            *permissionList
        )
    }

    fun checkEmptyAfterStart() {
        // Waits 500 ms and skips while MainActivity reports its policy showing. A null adapter
        // (view destroyed) ends the check, and only zero items lead to checkLocationAndLoad.
        binding.container.postDelayed(object : Runnable {

            override fun run() {
                if (context != null) {
                    val activity = getActivity()
                    if (activity is MainActivity) {
                        if (activity.isPolicyShowing()) {
                            return
                        }
                    }
                    if ((pagerAdapter ?: return).itemCount <= 0) {
                        checkLocationAndLoad()
                    }
                }
            }
        }, 500L
        )
    }

    /**
     * grantResults is not read. Sharing starts only for request code 1 when the storage permission
     * is held now, using the current page's forecasts, if any.
     */
    fun handlePermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // request code 1 is the storage permission request made from the share button
        if (requestCode == 1 && PolicyUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            currentDayForecasts?.let {
                ShareActivity.start(contextOrApp(), it)
            }
        }
    }

    @SuppressLint("LogNotTimber")
    fun onWeatherScroll(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The background stays fully opaque for the first 30% of the scroll range, then fades
        // linearly to 0 at the end. For example, a child 2000 px tall in a 1000 px view gives
        // range 1000 and threshold 300. At scrollY 650 that gives (650-300)/(1000-300) = 0.5, so
        // alpha is 0.5.
        val firstChild = v.getChildAt(0)
        val scrollRange = (firstChild.height - v.height).toFloat()
        val alpha = 0.3f * scrollRange
        if (scrollY > alpha) {
            val alpha = (scrollY - alpha) / (scrollRange - alpha)
            binding.backGroupView.alpha = 1 - alpha
        } else {
            binding.backGroupView.alpha = 1f
        }
    }

    /**
     * Both branches set the same name and marker, where the marker is visible only for the located
     * item. Fine location permission decides only whether the hint shows.
     */
    private fun updateLocationInfo(selectedItem: ChooseItem) {
        if (PolicyUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ViewUtils.hide(binding.toolbar.tvNotLocationHint)
            binding.toolbar.tvLocationName.text = selectedItem.location.name
            binding.toolbar.ivLocationMark.visibility =
                if (selectedItem.isLocation) View.VISIBLE else View.GONE
        } else {
            ViewUtils.show(binding.toolbar.tvNotLocationHint)
            binding.toolbar.tvLocationName.text = selectedItem.location.name
            binding.toolbar.ivLocationMark.visibility =
                if (selectedItem.isLocation) View.VISIBLE else View.GONE
        }
    }

    fun refreshWeather() {
        // isEmpty is true only when an adapter exists with zero items. Offline with no pages shows
        // the no-network view; offline with pages still loads and shows loading.
        val isEmpty = pagerAdapter != null && (pagerAdapter ?: return).itemCount <= 0
        if (!NetworkUtil.isNetworkAvailable(context) && isEmpty) {
            binding.networkStateView.showNoNetwork()
        } else {
            viewModel.loadData()
            binding.networkStateView.showLoading()
        }
    }

    fun transitionBackground(drawableRes: Int) {
        var drawable = binding.backGroupView.background
        // Reuses only the last (newest) layer of a previous transition, so repeated calls don't
        // nest TransitionDrawables.
        if (drawable is TransitionDrawable) {
            drawable = drawable.getDrawable(drawable.numberOfLayers - 1)
        }
        context?.let { context ->
            val transitionDrawables = ArrayList<Drawable?>().apply {
                // Layer 0 is the previous background, when there is one, and the last layer the
                // new resource, so startTransition fades to the new one.
                add(AppCompatResources.getDrawable(context, drawableRes))
                if (drawable != null) {
                    add(0, drawable)
                }
            }.toTypedArray()
            // Cross-fades over 1000 ms to the new resource.
            val transitionDrawable = TransitionDrawable(transitionDrawables)
            binding.backGroupView.background = transitionDrawable
            transitionDrawable.run {
                isCrossFadeEnabled = true
                startTransition(1000)
            }
        }
    }

    fun setBackgroundImage(imageRes: Int) {
        binding.imageView.setImageResource(imageRes)
    }

    fun setTitleBackground(resId: Int) {
        binding.container.setBackgroundResource(resId)
    }

    /**
     * Does nothing unless the host is MainActivity.
     */
    fun setBottomBarBackground(backgroundRes: Int) {
        val activity = getActivity()
        if (activity is MainActivity) {
            activity.setBottomBarBackground(backgroundRes)
        }
    }

    @SuppressLint("LogNotTimber")
    private fun showLocationDialog() {
        // A dialog that is already showing blocks a second one. Otherwise a new dialog replaces
        // the reference, and its confirm button dismisses it and opens city choice.
        if (locationDialog?.isDialogShowing() == true) return
        context?.let { context ->
            locationDialog = EmptyChooseDialog(context)
            locationDialog?.setOnConfirmListener {
                locationDialog?.dismissDialog()
                openChooseCity()
            }
            locationDialog?.showDialog()
        }
    }

    private fun showSdPermissionDialog() {
        val activity = getActivity()
        if (!SystemInfo.u(activity)) {
            return
        }
        // The earlier storage dialog is dismissed before the reference is replaced. Its callback
        // requests with code 1, which handlePermissionsResult matches.
        permissionDialog?.dismissDialog()
        permissionDialog = StoragePermissionDialog(activity!!)
        permissionDialog?.setCallback { permissions ->
            permissionDialog?.dismissDialog()
            ActivityCompat.requestPermissions(
                activity,
                permissions,
                1
            )
        }
        permissionDialog?.requestPermission()
    }

    /**
     * 存储权限设置提示弹窗
     */
    private fun showSdPermissionSettingDialog() {
        val activity = getActivity()
        if (!SystemInfo.u(activity)) return
        permissionDialog?.dismissDialog()
        permissionDialog = StoragePermissionDialog(activity!!)
        // The settings variant only dismisses itself from its button and requests nothing here.
        permissionDialog?.bindSettingsButton(this) {
            permissionDialog?.dismissDialog()
        }
    }

    private fun addCity() {
        // The click event is tracked even when the host is not MainActivity and no page opens.
        EventTracker.track("event_add_city_click")
        val activity = getActivity()
        if (activity is MainActivity) {
            activity.openAddCityPage()
        }
    }

    /**
     * Returns the forecasts of the fragment on the current page, or null when there is no adapter
     * or no fragment at that position.
     */
    val currentDayForecasts: ArrayList<DailyBean>?
        get() {
            pagerAdapter?.let { adapter ->
                adapter.getFragmentAt(binding.viewPager.currentItem)?.let { fragment ->
                    return fragment.getDayForecasts()
                }
            }
            return null
        }

    override fun onDestroyView() {
        super.onDestroyView()
        WeatherUtil.removeListener(this)
        locationDialog?.dismissDialog()
        locationDialog = null
        // The indicator's observer is unregistered before the items are cleared. The adapter is
        // then dropped, so later callbacks find null and do nothing.
        pagerAdapter?.unregisterAdapterDataObserver(binding.toolbar.circleIndicator.adapterDataObserver)
        pagerAdapter?.clearItems()
        pagerAdapter = null
        permissionDialog?.dismissDialog()
    }

    override fun onStart() {
        super.onStart()
        checkEmptyAfterStart()
    }

    fun checkLocationAndLoad() {
        val context = context ?: return
        // A location request is made when GPS is on and the location permissions are held.
        // Otherwise, after 100 ms, an empty city list leads to city selection.
        if (PolicyUtils.isGpsOpen(context) && PermissionHelper.hasPermissions(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            viewModel.requestLocation()
        } else {
            // After 100 ms, and only if SystemInfo.u accepts the activity, a list that is known
            // and empty opens city choice or the location dialog. A null list does nothing.
            binding.root.postDelayed(object : Runnable {

                override fun run() {
                    if (!SystemInfo.u(getActivity())) return
                    //没有城市
                    val cityList = viewModel.cityListLiveData.value
                    if (cityList != null && cityList.isEmpty()) {
                        if (firstLaunch) {
                            firstLaunch = false
                            openChooseCity()
                        } else {
                            showLocationDialog()
                        }
                    }
                }
            }, 100L
            )
        }
    }

    /**
     * Item additions, removals and GPS replacement change nothing here; only onDataChanged reacts.
     */
    override fun onItemAdded(bean: ChooseItem, position: Int) {
    }

    override fun onItemRemoved(removedPosition: Int) {
    }

    override fun onGpsReplaced(old: ChooseItem?, curr: ChooseItem) {
    }

    override fun onDataChanged() {
        refreshWeather()
    }

}
