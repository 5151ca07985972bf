/*
 * Loads almanac days for the calendar screen and finds the entry for a date the calendar widget
 * picks. findDay only gives results once loadCalendar has posted its list.
 */
package com.ralveria.server.ctslink.function.calendar

import com.haibin.calendarview.Calendar
import com.zenralix.weather.data.ext.appRepo
import com.zenralix.weather.data.ext.dailyCalendars
import com.ralveria.server.ctslink.App
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ui.LocationViewModel
import app.util.DateFormatUtil
import model.AlmanacDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalendarViewModel : LocationViewModel() {
    val calendars: MutableLiveData<List<AlmanacDay>> = MutableLiveData()

    fun findDay(calendar: Calendar): AlmanacDay? {
        // The key joins year, month and day with hyphens and must match the format of
        // AlmanacDay.date exactly.
        val formatDate = calendar.year.toString() + "-" + DateFormatUtil.formatNumber(calendar.month) + "-" +
                DateFormatUtil.formatNumber(calendar.day)
        // Returns null before the calendar has loaded or when no day matches.
        return calendars.value?.find {
            formatDate == it.date
        }
    }

    fun loadCalendar() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null repository result posts nothing. Null entries are dropped, so the list never
            // holds nulls.
            App.instance.appRepo().dailyCalendars()?.let { calendarEntity ->
                calendars.postValue(calendarEntity.filterNotNull())
            }
        }
    }
}
