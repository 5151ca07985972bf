/*
 * Shows hot cities and hot scenic spots from RecommendViewModel in two lists, with a row for the
 * current location above them. Choosing an item or getting a location closes the host activity
 * with RESULT_OK. initView attaches both adapters and registers the observers, then starts
 * loadData. The reload button shows the loading view and loads again. Both adapters are given the
 * view model's locationRequesting LiveData, which onLocationSuccess also checks and sets.
 */
package com.ralveria.server.ctslink.function.city

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.ralveria.server.ctslink.R
import app.base.ui.LocationViewModel
import app.databinding.BaseRecyclerPairBinding
import app.util.keyboard.ViewUtils
import com.ralveria.server.ctslink.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.CityInfo
import model.ScenicSpot

class RecommendChooseFragment : BaseChooseFragment<RecommendViewModel, BaseRecyclerPairBinding>() {
    /**
     * Both adapters get finishActivity as their finish callback.
     */
    private val mCityAdapter = HotCityChooseAdapter {
        finishActivity()
    }
    private val mScenicAdapter = HotScenicChooseAdapter {
        finishActivity()
    }

    override fun getLayoutId(): Int = R.layout.fragment_recommend_choose

    override fun initView() {
        binding.rvCity.adapter = mCityAdapter
        binding.rvScenic.adapter = mScenicAdapter

        initObserver()
        viewModel.loadData()

        binding.location.tvGps.text = "当前："
        binding.location.subtitleText.setOnClickListener {
            checkAndLoadLocation()
        }

        // The reload listener is the only way to retry after onLoadResult shows the no-network
        // state.
        binding.networkStateView.setLoadingDes(R.string.official_loading)
        binding.networkStateView.setReloadButListener {
            binding.networkStateView.showLoading()
            viewModel.loadData()
        }
    }

    /**
     * activity is null once the fragment is detached, and then nothing happens. Otherwise the
     * caller receives RESULT_OK with no data Intent.
     */
    private fun finishActivity() {
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The footer and the scenic list are shown only once a list arrives, and the adapter gets a
     * mutable copy of that list.
     */
    private fun onHotScenicSuccess(list: List<ScenicSpot>) {
        ViewUtils.show(binding.footerLayout)
        ViewUtils.show(binding.rvScenic)

        mScenicAdapter.setNewInstance(list.toMutableList())
    }

    // 1: loading failed, 2: loading succeeded
    private fun onLoadResult(state: Int) {
        // Any value other than 1 or 2 is ignored, so the state view stays as it is.
        when (state) {
            1 -> {
                binding.networkStateView.showNoNetwork()
            }
            2 -> {
                ViewUtils.hide(binding.networkStateView)
            }
        }
    }

    private fun onLocationSuccess(info: LocationViewModel.LocationInfo) {
        // This flag stops a second location result from starting another save while one is
        // running. This method never clears it, because a successful save closes the screen.
        if (viewModel.locationRequesting.value == true) {
            return
        }

        viewModel.locationRequesting.value = true
        // The save runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed. The isActive check then keeps finishActivity from running.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            WeatherUtil.addGpsEntity(info.lon, info.lat, info.name)
            if (isActive) {
                // The result is set and the screen finished on the main thread.
                withContext(Dispatchers.Main) { finishActivity() }
            }
        }
    }

    private fun onHotCitySuccess(list: List<CityInfo>) {
        ViewUtils.show(binding.headerLayout)
        ViewUtils.show(binding.rvCity)
        mCityAdapter.setNewInstance(list.toMutableList())
    }

    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        mScenicAdapter.setSelectedLiveData(viewModel.locationRequesting)
        mCityAdapter.setSelectedLiveData(viewModel.locationRequesting)
        // These observers use the fragment itself as lifecycle owner, not viewLifecycleOwner.
        viewModel.cityCodes.observe(this) {
            mCityAdapter.setChosenCodes(it)
        }
        viewModel.hotCities.observe(this, ::onHotCitySuccess)
        viewModel.scenicCodes.observe(this) {
            mScenicAdapter.setChosenCodes(it)
        }
        viewModel.hotScenics.observe(this, ::onHotScenicSuccess)
        viewModel.locationLiveData.observe(this, ::onLocationSuccess)
        viewModel.locationInfo.observe(this) {
            binding.location.tvGps.text = "当前：${it.location.name}"
        }

        viewModel.loadResult.observe(this, ::onLoadResult)
    }

    override fun getViewModelClass(): Class<RecommendViewModel> {
        return RecommendViewModel::class.java
    }

}
