/*
 * Draws each day cell of the calendar month view: a background that marks today and the selection,
 * the day number, and below it one line of solar term, festival or lunar text. The constructor
 * builds a family of paints, many copied from one another so text size and typeface carry over
 * while only the colour changes. onPreviewHook fixes the vertical offsets of the two text lines
 * from the cell height. onDrawText then draws the background, the number and the lower line, in
 * that order, for each cell. The scheme and selection hooks draw nothing, so all selection styling
 * happens in onDrawText.
 */
package com.ralveria.server.ctslink.function.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import app.module.common.core.util.SizeUtils;

public final class CusMonthView extends MonthView {
    public final Paint currentDayPaint;
    public final Paint currentDayTextPaint;
    /**
     * Corner radius of 6dp shared by all three kinds of cell background.
     */
    public final float cornerRadius;
    /**
     * Offset of the day number from the cell top, with lunarTextY doing the same for the lower
     * line; both are set only in onPreviewHook and stay 0 until it runs.
     */
    public int dayTextY;
    public final Paint todayFillPaint;
    public final Paint dayTextPaint;
    public final Paint festivalPaint;
    /**
     * Half of 5dp, applied as an inset on each side of a cell's background.
     */
    public final float insetX;
    public int lunarTextY;

    public final Paint otherMonthFestivalPaint;
    public final Paint otherMonthLunarPaint;
    public final Paint otherMonthSolarTermPaint;
    public final Paint otherMonthTextPaint;
    public final Paint selectedTextPaint;
    public final Paint lunarPaint;
    public final Paint selectionStrokePaint;
    public final Paint solarTermPaint;

    /**
     * 2dp gap between the cell top and its background, also used as the base for dayTextY.
     */
    public final float topOffset;
    public final Paint weekendOtherMonthPaint;
    public final Paint weekendPaint;

    public CusMonthView(Context context) {
        super(context);

        this.topOffset = SizeUtils.dpToPx(2, context);
        this.insetX = SizeUtils.dpToPx(5, context) / 2;
        this.cornerRadius = SizeUtils.dpToPx(6, context);

        Paint currentDayPaint = new Paint();
        currentDayPaint.setColor(Color.parseColor("#FFDE6261"));
        this.currentDayPaint = currentDayPaint;

        // The copy keeps currentDayPaint's colour and is switched to a 1dp outline, used for a
        // selected day that is not today.
        Paint selectionStrokePaint = new Paint(this.currentDayPaint);
        selectionStrokePaint.setStrokeWidth(SizeUtils.dpToPx(1, context));
        selectionStrokePaint.setStyle(Paint.Style.STROKE);
        selectionStrokePaint.setAntiAlias(true);
        this.selectionStrokePaint = selectionStrokePaint;

        Paint todayFillPaint = new Paint(this.currentDayPaint);
        // Same hue as currentDayPaint at lower alpha, used for today when it is not selected.
        todayFillPaint.setColor(Color.parseColor("#33DE6261"));
        todayFillPaint.setAntiAlias(true);
        this.todayFillPaint = todayFillPaint;

        Paint weekendPaint = new Paint();
        weekendPaint.setTextSize(SizeUtils.dpToPx(20, context));
        weekendPaint.setTypeface(Typeface.DEFAULT_BOLD);
        weekendPaint.setColor(Color.parseColor("#FFDE6261"));
        weekendPaint.setAntiAlias(true);
        this.weekendPaint = weekendPaint;

        Paint weekendOtherMonthPaint = new Paint(this.weekendPaint);
        weekendOtherMonthPaint.setColor(Color.parseColor("#33DE6261"));
        this.weekendOtherMonthPaint = weekendOtherMonthPaint;

        // Copies weekendOtherMonthPaint, so all day-number paints share weekendPaint's 20dp bold
        // text. onPreviewHook() relies on this when it measures only weekendPaint.
        Paint dayTextPaint = new Paint(this.weekendOtherMonthPaint);
        dayTextPaint.setColor(Color.parseColor("#ff000000"));
        this.dayTextPaint = dayTextPaint;

        // White number drawn on the solid fill of today when it is selected.
        Paint currentDayTextPaint = new Paint(this.dayTextPaint);
        currentDayTextPaint.setColor(Color.parseColor("#ffffffff"));
        this.currentDayTextPaint = currentDayTextPaint;

        Paint otherMonthTextPaint = new Paint(this.dayTextPaint);
        otherMonthTextPaint.setColor(Color.parseColor("#7d000000"));
        this.otherMonthTextPaint = otherMonthTextPaint;

        Paint lunarPaint = new Paint();
        lunarPaint.setColor(Color.parseColor("#80000000"));
        lunarPaint.setTextSize(SizeUtils.dpToPx(11, context));
        lunarPaint.setAntiAlias(true);
        this.lunarPaint = lunarPaint;

        Paint otherMonthLunarPaint = new Paint(this.lunarPaint);
        otherMonthLunarPaint.setColor(Color.parseColor("#33000000"));
        this.otherMonthLunarPaint = otherMonthLunarPaint;

        Paint solarTermPaint = new Paint();
        // Solar term and festival text is sized in sp, but onPreviewHook() reserves height using lunarPaint,
        // which is sized in dp.
        solarTermPaint.setTextSize(SizeUtils.spToPx(11, context));
        solarTermPaint.setColor(Color.parseColor("#FF00985B"));
        solarTermPaint.setAntiAlias(true);
        this.solarTermPaint = solarTermPaint;

        Paint otherMonthSolarTermPaint = new Paint(this.solarTermPaint);
        otherMonthSolarTermPaint.setColor(Color.parseColor("#3300985B"));
        this.otherMonthSolarTermPaint = otherMonthSolarTermPaint;

        // Copies otherMonthSolarTermPaint to inherit its 11sp text size, then sets the colour back
        // to full opacity.
        Paint festivalPaint = new Paint(this.otherMonthSolarTermPaint);
        festivalPaint.setColor(Color.parseColor("#FF00985B"));
        this.festivalPaint = festivalPaint;

        // White lower-line text for today when it is selected, at the same 11sp size.
        Paint selectedTextPaint = new Paint(this.festivalPaint);
        selectedTextPaint.setColor(Color.parseColor("#FFFFFFFF"));
        this.selectedTextPaint = selectedTextPaint;

        Paint otherMonthFestivalPaint = new Paint(this.festivalPaint);
        otherMonthFestivalPaint.setColor(Color.parseColor("#3300985B"));
        this.otherMonthFestivalPaint = otherMonthFestivalPaint;
    }

    public final void drawDayNumber(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        Paint paint;

        // Selected today takes precedence. Otherwise weekend or weekday picks the paint family,
        // and the current-month flag picks full or faded colour. A selected day that is not today
        // keeps its normal colour and is marked only by the outline.
        if (isSelected && calendar.isCurrentDay()) {
            paint = this.currentDayTextPaint;
        } else if (calendar.isWeekend()) {
            paint = calendar.isCurrentMonth() ? this.weekendPaint : this.weekendOtherMonthPaint;
        } else {
            paint = calendar.isCurrentMonth() ? this.dayTextPaint : this.otherMonthTextPaint;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        String dayText = String.valueOf(calendar.getDay());
        // mItemWidth / 2 is integer division, so 143 gives 71. fontMetrics.top is negative, so
        // subtracting it places the glyph tops dayTextY below the cell top.
        canvas.drawText(dayText, x + this.mItemWidth / 2 - paint.measureText(dayText) / 2, (float) y + this.dayTextY - fontMetrics.top, paint);
    }

    // Draws the solar term if there is one, else a festival, else the lunar date.
    public final void drawLunarInfo(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        boolean isSelectedToday = isSelected && calendar.isCurrentDay();
        Paint paint;
        CharSequence solarTerm = calendar.getSolarTerm();
        if (solarTerm.length() > 0) {
            if (isSelectedToday) {
                paint = this.selectedTextPaint;
            } else if (calendar.isCurrentMonth()) {
                paint = this.solarTermPaint;
            } else {
                paint = this.otherMonthSolarTermPaint;
            }
            String solarTerm2 = calendar.getSolarTerm();
            drawCenteredText(canvas, solarTerm2, paint, x, y);
            return;
        }
        CharSequence gregorianFestival = calendar.getGregorianFestival();
        boolean hasFestival;
        if (gregorianFestival.length() > 0) {
            hasFestival = true;
        } else {
            CharSequence traditionFestival = calendar.getTraditionFestival();
            hasFestival = traditionFestival.length() > 0;
        }

        if (hasFestival) {
            // When both festivals are present the Gregorian one wins; the traditional one is used
            // only when the Gregorian one is empty.
            String festival = calendar.getGregorianFestival();
            if (festival.length() == 0) {
                festival = calendar.getTraditionFestival();
            }
            if (isSelectedToday) {
                paint = this.selectedTextPaint;
            } else if (calendar.isCurrentMonth()) {
                paint = this.festivalPaint;
            } else {
                paint = this.otherMonthFestivalPaint;
            }
            drawCenteredText(canvas, festival, paint, x, y);
            return;
        }
        String lunar = calendar.getLunar();
        if (isSelectedToday) {
            paint = this.selectedTextPaint;
        } else if (calendar.isCurrentMonth()) {
            paint = this.lunarPaint;
        } else {
            paint = this.otherMonthLunarPaint;
        }
        drawCenteredText(canvas, lunar, paint, x, y);
    }

    public final void drawSelectionRect(Canvas canvas, float left, float top, float right, float bottom) {
        float radius = this.cornerRadius;
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, this.selectionStrokePaint);
    }

    public final void drawBackground(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        float left = x + this.insetX;
        float right = x + this.mItemWidth - this.insetX;
        float top = y + this.topOffset;
        // Only the top and sides are inset, while the bottom reaches the full cell height; at
        // density 3 each side is inset by 7.5px.
        float bottom = y + this.mItemHeight;
        // Selected today gets a solid fill, a selected other day gets an outline, today when
        // unselected gets a faded fill, and every other day gets no background.
        if (isSelected) {
            if (calendar.isCurrentDay()) {
                drawCurrentDayFill(canvas, left, top, right, bottom);
            } else {
                drawSelectionRect(canvas, left, top, right, bottom);
            }
        } else if (calendar.isCurrentDay()) {
            drawTodayFill(canvas, left, top, right, bottom);
        }
    }

    public final void drawCenteredText(Canvas canvas, String str, Paint paint, int x, int y) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centred like the day number, but anchored at lunarTextY so this line sits directly under
        // it.
        canvas.drawText(str, x + this.mItemWidth / 2 - paint.measureText(str) / 2, y + this.lunarTextY + -fontMetrics.top, paint);
    }

    // Vertically centres the day number and the line below it within the cell.
    @Override
    public void onPreviewHook() {
        super.onPreviewHook();
        // Example: mItemHeight 150, topOffset 6, day text 70px, lunar text 39px and 4dp = 12px leave space
        // 23. dayTextY is then 6 + 11.5 truncated to 17, and lunarTextY is 17 + 70 = 87.
        float dayTextHeight = this.weekendPaint.getFontMetrics().bottom - this.weekendPaint.getFontMetrics().top;
        float lunarTextHeight = this.lunarPaint.getFontMetrics().bottom - this.lunarPaint.getFontMetrics().top;
        float available = this.mItemHeight - this.topOffset;
        Context context = getContext();
        // The reserved 4dp ends up below the lower line as part of the bottom gap (space / 2 +
        // 4dp). If the cell is too short, space goes negative and dayTextY moves above topOffset.
        float space = available - dayTextHeight - lunarTextHeight - SizeUtils.dpToPx(4, context);
        this.dayTextY = (int) (this.topOffset + space / 2);
        // The lower line starts right after the day number's full height, with no extra gap
        // between the two lines.
        this.lunarTextY = (int) (this.dayTextY + dayTextHeight);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // A null canvas or calendar skips the cell; the background is drawn first so the text
        // lands on top of any fill.
        if (canvas != null && calendar != null) {
            drawBackground(canvas, calendar, x, y, isSelected);
            drawDayNumber(canvas, calendar, x, y, isSelected);
            drawLunarInfo(canvas, calendar, x, y, isSelected);
        }
    }

    public final void drawCurrentDayFill(Canvas canvas, float left, float top, float right, float bottom) {
        float radius = this.cornerRadius;
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, this.currentDayPaint);
    }

    public final void drawTodayFill(Canvas canvas, float left, float top, float right, float bottom) {
        float radius = this.cornerRadius;
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, this.todayFillPaint);
    }

    /**
     * Scheme markers are not drawn for any day.
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Returns true without drawing; the selection background comes from drawBackground
        // instead.
        return true;
    }
}
