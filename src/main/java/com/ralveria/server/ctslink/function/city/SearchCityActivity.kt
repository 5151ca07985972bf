/*
 * Lets the user search for a city and save the one they pick. Each edit of the input goes to the
 * view model's search. Result lists come back through `searchResults` and are shown only if their
 * key still matches the input. Tapping a row sets the shared `selecting` flag, logs an analytics
 * event and stores the district as a `CityItem` off the main thread. Only after that does it set
 * `RESULT_OK` and close, hiding the keyboard first.
 */
package com.ralveria.server.ctslink.function.city

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.common.base.BaseActivity
import com.ralveria.server.ctslink.util.WeatherUtil
import app.databinding.SearchListBinding
import app.scenic.model.CityItem
import app.util.analytics.Analytics
import app.util.analytics.EventTracker
import app.util.keyboard.hideSoftInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchCityActivity : BaseActivity<SearchCityViewModel, SearchListBinding>() {
  val adapter: SearchCityAdapter = SearchCityAdapter()
  override fun getLayoutId(): Int {
    return R.layout.activity_search_city
  }

  override fun getViewModelClass(): Class<SearchCityViewModel> {
    return SearchCityViewModel::class.java
  }

  override fun initView() {
    bindListeners()
    setupRecyclerView()
    observeSearchResults()
  }

  private fun closeActivity() {
    hideSoftInput(this)
    finishAfterTransition()
  }

  private fun bindListeners() {
    binding.emptyText.setOnClickListener { closeActivity() }
    // Every edit triggers a search, including clearing the field, which makes the view model post
    // an empty list.
    binding.etInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
      override fun afterTextChanged(s: Editable?) {
        searchCity(s)
      }
    })
  }

  private fun observeSearchResults() {
    // Only show results that belong to the text currently typed
    viewModel.searchResults.observe(this) { (key, value) ->
      if (binding.etInput.text?.toString() == key)
        adapter.setNewInstance(value)
    }
  }

  private fun setupRecyclerView() {
    binding.listView.adapter = adapter
    adapter.setOnItemClickListener { _, _, position -> chooseCity(position) }
  }

  private fun searchCity(s: Editable?) {
    viewModel.search(s?.toString() ?: "")
  }

  private fun chooseCity(position: Int) {
    // Guards against double taps; nothing here resets the flag, so later taps are ignored until
    // the activity finishes.
    if (viewModel.selecting.value == true)
      return
    viewModel.selecting.value = true

    val district = adapter.getItem(position).bean

    EventTracker.track(
      "event_search_click",
      Analytics.PropsBuilder().putProp("choose_location", adapter.getItem(position).content)
        .props
    )

    // The city is written on a background dispatcher, and the result is set and the activity
    // closed on the main thread only after `addCityEntity` returns.
    lifecycleScope.launch(Dispatchers.Default) {
      WeatherUtil.addCityEntity(
        CityItem(
          code = district.code,
          name = district.district,
          latitude = district.latitude,
          longitude = district.longitude,
          geocode = district.districtGeocode
        )
      )
      withContext(Dispatchers.Main) {
        setResult(Activity.RESULT_OK)
        closeActivity()
      }
    }
  }

  /**
   * Back goes through the same keyboard-hiding transition close instead of the default handling.
   */
  override fun onBackPressed() {
    closeActivity()
  }
}
