/*
 * Searches districts by text on a background dispatcher and turns each match into
 * "province,city,district" display text, coloring every occurrence of the query. It posts the
 * query together with its list, so the observer can discard lists for text that is no longer
 * typed. An empty query posts an empty key and list without any database lookup. `selecting` is
 * state that the activity reads and sets to block repeated choices.
 */
package com.ralveria.server.ctslink.function.city

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ui.LocationViewModel
import app.scenic.model.DistrictItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SearchCityViewModel : LocationViewModel() {
  companion object {
    val HIGHLIGHT_COLOR = Color.parseColor("#FF028FFB")
  }

  /**
   * `content` is the highlighted display text; `bean` is the district record saved when the row is
   * chosen.
   */
  data class SearchResultEntity(val content: CharSequence, val bean: DistrictItem)

  /**
   * The first value of the pair is the query that produced the list.
   */
  val searchResults = MutableLiveData<Pair<String, MutableList<SearchResultEntity>>>()
  val selecting = MutableLiveData(false)

  fun search(content: String) {
    if (content.isEmpty()) {
      searchResults.postValue("" to ArrayList())
      return
    }
    /**
     * Earlier searches are not cancelled, so their results can post out of order; the query key
     * lets the observer drop stale ones.
     */
    viewModelScope.launch(Dispatchers.Default) {
      val profiles = WeatherCityDbUtil.searchByContent(content)
      if (isActive.not())
        return@launch
      val results = ArrayList<SearchResultEntity>()
      if (profiles.size > 0) {
        for (bean in profiles) {
          val text = bean.province + "," + bean.city + "," + bean.district
          val spanString = SpannableString(text)
          var from = 0

          // Highlight every occurrence of the query
          while (true) {
            // Matching is case-sensitive. For the query "an" in "Hunan,Changsha,Yuhua", the spans
            // are [3,5) and [8,10).
            val start = text.indexOf(content, from)
            if (start > -1) {
              spanString.setSpan(
                ForegroundColorSpan(HIGHLIGHT_COLOR), start,
                start + content.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
              )
              // Resuming after the match keeps matches from overlapping, so "aa" in "aaa" gets one
              // span, at 0.
              from = start + content.length
            } else {
              break
            }
          }
          results.add(SearchResultEntity(spanString, bean))
        }
        searchResults.postValue(content to results)
      } else searchResults.postValue(content to results) // no match: clear the previous results
    }
  }
}
