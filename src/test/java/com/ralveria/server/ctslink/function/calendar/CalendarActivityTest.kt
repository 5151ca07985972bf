/*
 * Tests CalendarActivity, which shows a month grid and an almanac panel for the picked day. The
 * panel is filled from the 15 days the server returns, starting today. A tap on a loaded day fills
 * the panel, a tap outside them shows a toast and hides it, and a left swipe moves to the next
 * month. Touches are placed by working out each date's cell from the month's first weekday and its
 * row count, so the tests hold whatever today is.
 */
package com.ralveria.server.ctslink.function.calendar

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.MonthView
import com.ralveria.server.ctslink.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/**
 * The almanac calendar, opened with the almanac card's intent. Its 15 days come
 * from the stand-in server (almanac day i of the sample data is today + i).
 */
@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest : AppTestBase() {
    /**
     * Expected lunar-date text for almanac day i, indexed by days from today. Its size, 15, is
     * also the number of days that have an almanac.
     */
    private val almanac = arrayOf("十月十一", "十月十二", "十月十三", "十月十四", "十月十五", "十月十六", "十月十七",
        "十月十八", "十月十九", "十月二十", "十月廿一", "十月廿二", "十月廿三", "十月廿四", "十月廿五")

    @Test
    fun monthGridPickedDayShowsAlmanacAndDayOutsideTheFifteenToasts() {
        val intent = Intent(app, CalendarActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val controller = Robolectric.buildActivity(CalendarActivity::class.java, intent).setup()
        val b = controller.get().binding
        val today = LocalDate.now()
        // The title shows the year and a zero-padded month, so month 3 shows as 03.
        assertEquals(String.format("%d年%02d月", today.year, today.monthValue), b.tvTitle.text.toString())
        // Today is selected at start and shows once the 15 days are loaded.
        waitUntil { b.tvCalendarDay.text.isNotEmpty() }
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, b.detail.visibility)
        assertEquals("十月十一", b.tvCalendarDay.text.toString())
        assertEquals("祭祀 祈福 出行 会友", b.tvContentFitting.text.toString())
        assertEquals("动土 破土", b.tvContentTaboo.text.toString())
        assertEquals("丙午马年  己亥月  戊辰日", b.tvGanzhi.text.toString())

        // The month grid (weeks from Sunday) drawn by CusMonthView; tap a cell by its date.
        val month = b.calendar.getChildAt(1) as MonthView
        // The grid is drawn once into an off-screen bitmap, so the month view has gone through a
        // draw pass before any tap reaches it.
        month.draw(Canvas(Bitmap.createBitmap(month.width, month.height, Bitmap.Config.ARGB_8888)))
        // Weeks start on Sunday. DayOfWeek values run from Monday 1 to Sunday 7, so value % 7 is
        // the number of blank cells before day 1; a month starting on a Wednesday has 3.
        val leading = today.withDayOfMonth(1).dayOfWeek.value % 7
        // This is the ceiling of (blanks + days) / 7: 3 blanks and 31 days give 34 cells, which is
        // 5 rows.
        val rows = (leading + today.lengthOfMonth() + 6) / 7
        // Maps each grid index to its date, including the previous and next month's days that fill
        // the first and last rows.
        val cells = (0 until rows * 7).map { today.withDayOfMonth(1).plusDays((it - leading).toLong()) }
        fun tap(date: LocalDate) {
            val i = cells.indexOf(date)
            // The tap lands 5 px inside the top-left corner of the cell, with the view split into
            // 7 equal columns and rows equal rows.
            val x = (i % 7) * month.width / 7f + 5
            val y = (i / 7) * month.height / rows.toFloat() + 5
            val t = SystemClock.uptimeMillis()
            month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
            waitUntil { b.calendar.selectedCalendar.let { LocalDate.of(it.year, it.month, it.day) } == date }
        }

        // Another loaded day (if this month's grid has one after today): its almanac.
        cells.firstOrNull { it > today && it <= today.plusDays(14) }?.let {
            tap(it)
            // The index is the number of days from today, which matches the almanac array.
            assertEquals(almanac[(it.toEpochDay() - today.toEpochDay()).toInt()], b.tvCalendarDay.text.toString())
            assertEquals(View.VISIBLE, b.detail.visibility)
        }
        // A day outside the 15 loaded: the toast, and the panel hidden.
        tap(cells.first { it < today || it > today.plusDays(14) })
        assertEquals("仅可查看最近15天信息", ShadowToast.getTextOfLatestToast())
        assertNotEquals(View.VISIBLE, b.detail.visibility)
        b.iconView.performClick()
        assertTrue(controller.get().isFinishing)
        // Ends the activity's lifecycle within the test.
        controller.pause().stop().destroy()
    }

    /** Touch events to the calendar view, one per 16 ms, at points given as fractions of its month grid. */
    private fun touch(calendar: CalendarView, vararg points: Pair<Float, Float>) {
        val grid = calendar.getChildAt(1)
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Coordinates are sent to the CalendarView, scaled to its month grid's width and
            // offset by the grid's top. All events share one down time and are spaced 16 ms apart.
            calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, action, grid.width * x, grid.top + grid.height * y, 0))
        }
    }

    @Test
    fun swipeLeftShowsTheNextMonthWhoseDaysCanBePicked() {
        val b = launch(CalendarActivity::class.java).binding
        waitUntil { b.tvCalendarDay.text.isNotEmpty() }
        val today = LocalDate.now()
        val next = today.withDayOfMonth(1).plusMonths(1)
        // From 80% to 20% of the grid's width with a slight downward drift: a leftward swipe.
        touch(b.calendar, 0.8f to 0.5f, 0.5f to 0.52f, 0.2f to 0.55f)
        assertEquals(String.format("%d年%02d月", next.year, next.monthValue), b.tvTitle.text.toString())
        // Its first day (grid re-laid out for the new month): the almanac if among the 15 days, else the toast.
        idle(100)
        val leading = next.dayOfWeek.value % 7
        val rows = (leading + next.lengthOfMonth() + 6) / 7
        // The centre of the first day's cell as fractions of the grid. With 2 blanks, x is 2.5/7
        // and y is half of the first row, 0.5/rows.
        val point = (leading + 0.5f) / 7 to 0.5f / rows
        // A down and an up at the same point make a tap.
        touch(b.calendar, point, point)
        assertEquals(next, b.calendar.selectedCalendar.let { LocalDate.of(it.year, it.month, it.day) })
        val offset = (next.toEpochDay() - today.toEpochDay()).toInt()
        // offset is the number of days from today to the first of next month. Within the 15 loaded
        // days it indexes the almanac; otherwise the toast is expected.
        if (offset < almanac.size) assertEquals(almanac[offset], b.tvCalendarDay.text.toString())
        else assertEquals("仅可查看最近15天信息", ShadowToast.getTextOfLatestToast())
    }
}
