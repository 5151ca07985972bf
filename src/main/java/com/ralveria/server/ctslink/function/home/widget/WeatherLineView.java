/*
 * Draws one day's column of a temperature trend: a high point and a low point with their labels,
 * and line segments to the edges toward the previous and next day's values. setTemperatures
 * supplies high and low arrays indexed previous, current, next. setRange supplies the shared
 * min/max that valueToY scales against. Before the first draw, setRange must be given a nonzero
 * range. The constructor reads the style attributes into pixel sizes and colours and builds the
 * paints. It also captures the font metrics, which measuring and drawing both use to reserve room
 * for the labels.
 */
package com.ralveria.server.ctslink.function.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralveria.server.ctslink.R;

public class WeatherLineView extends View {
    public Paint fillPaint;
    public Paint.FontMetrics fontMetrics;
    /**
     * Index 1 is this day, index 0 the previous day (read only when hasPrev is set) and index 2
     * the next day (read only when hasNext is set), and the same holds for lowTemps.
     */
    public int[] highTemps;
    public int highColor = Color.BLACK;
    public int lowColor = Color.BLACK;
    public int[] lowTemps;
    // Whether a previous / next day exists to draw a segment toward (set by the trend adapter).
    public boolean hasPrev;
    public boolean hasNext;
    /**
     * Shared with the neighbouring columns so that their segments meet at the same heights, and
     * set through setRange.
     */
    public int maxValue;
    public int minValue;
    /**
     * These defaults are in dp, and initAttributes turns them into pixels as the fallback values,
     * so after construction they hold pixels.
     */
    public int padding = 5;
    public int radius = 5;
    public int strokeWidth = 1;
    public Paint strokePaint;
    public int textColor = Color.BLACK;
    public int textSize = 16;
    public TextPaint textPaint;

    public WeatherLineView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The result is truncated, so 60dp at density 2.0 gives 120px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns how many pixels above the baseline a value sits, scaled linearly over the area left
     * after two text lines and two paddings. For example, height 300, text height 20 and padding 5
     * leave 250 px, and with min 10, max 30, value 20 this gives 250*10/20 = 125. This is integer
     * division by maxValue - minValue, so equal min and max throw ArithmeticException.
     */
    public final int valueToY(int value) {
        int range = this.maxValue - this.minValue;
        int height = ((((getHeight() - (((int) (this.fontMetrics.bottom - this.fontMetrics.top)) * 2)) - this.padding) - this.padding) * (value - this.minValue)) / range;
        return height;
    }

    /**
     * Orientation 0 means width and 1 means height, and an EXACTLY size is returned as it is.
     */
    public final int measureSize(int mode, int size, int orientation) {
        if (mode != MeasureSpec.EXACTLY) {
            // The desired width is 60dp plus horizontal padding, for example 120 px at density
            // 2.0. The desired height is two text lines plus 100dp plus the view's vertical
            // padding plus two times padding.
            int desiredSize = orientation == 0 ? getPaddingRight() + getPaddingLeft() + dpToPx(getContext(), 60.0f) : ((int) (this.fontMetrics.bottom - this.fontMetrics.top)) * 2 + getPaddingBottom() + getPaddingTop() + dpToPx(getContext(), 100.0f) + (this.padding * 2);
            if (mode == MeasureSpec.AT_MOST) {
                // With AT_MOST the desired size is capped by the parent's limit, and with
                // UNSPECIFIED it is used as it is.
                size = Math.min(desiredSize, size);
            } else {
                size = desiredSize;
            }
        }
        return size;
    }

    public final void initAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.WeatherLineView, defStyleAttr, 0);
        // getDimension returns pixels, and the fallback is the field default converted from dp, so
        // textSize 16 at density 2.0 becomes 32 px.
        this.textSize = (int) obtainStyledAttributes.getDimension(R.styleable.WeatherLineView_wlvTextSize, (float) dpToPx(context, (float) this.textSize));
        // The color fallbacks are white, not the black field defaults.
        this.textColor = obtainStyledAttributes.getColor(R.styleable.WeatherLineView_wlvTextColor, Color.WHITE);
        this.lowColor = obtainStyledAttributes.getColor(R.styleable.WeatherLineView_wlvLowColor, Color.WHITE);
        this.highColor = obtainStyledAttributes.getColor(R.styleable.WeatherLineView_wlvHighColor, Color.WHITE);
        this.strokeWidth = (int) obtainStyledAttributes.getDimension(R.styleable.WeatherLineView_wlvStrokeWidth, (float) dpToPx(context, (float) this.strokeWidth));
        this.radius = (int) obtainStyledAttributes.getDimension(R.styleable.WeatherLineView_wlvPointRadius, (float) dpToPx(context, (float) this.radius));
        this.padding = (int) obtainStyledAttributes.getDimension(R.styleable.WeatherLineView_wlvPadding, (float) dpToPx(context, (float) this.padding));
        obtainStyledAttributes.recycle();
    }

    public final void initPaints() {
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize((float) this.textSize);
        this.textPaint.setColor(this.textColor);
        // The font metrics are captured once for the text size set above, so a later change to the
        // text size would not reach measuring or drawing.
        this.fontMetrics = this.textPaint.getFontMetrics();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth((float) this.strokeWidth);
        // onDraw sets the stroke colour again for each of the two lines, so this first colour is
        // only a starting value.
        this.strokePaint.setColor(this.lowColor);
    }

    public void setTemperatures(int[] highTemps, int[] lowTemps) {
        this.highTemps = highTemps;
        this.lowTemps = lowTemps;
        // Only a redraw is requested, because the size depends on the font and padding and not on
        // the data.
        invalidate();
    }

    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.highTemps != null && this.lowTemps != null) {
            // The lowest value, minValue, sits on this baseline, which is one text line plus
            // padding above the bottom edge, and maxValue sits one text line plus padding below
            // the top.
            int baseline = (getHeight() - (((int) (this.fontMetrics.bottom - this.fontMetrics.top)) * 1)) - this.padding;
            this.fillPaint.setColor(this.highColor);
            int highY = baseline - valueToY(this.highTemps[1]);
            canvas.drawCircle(getWidth() / 2.0f, (float) highY, (float) this.radius, this.fillPaint);
            String highLabel = this.highTemps[1] + "°";
            // The label is centred horizontally and placed so that its top sits padding pixels
            // below the high point.
            canvas.drawText(highLabel, (float) ((int) ((canvas.getWidth() / 2.0f) - (this.textPaint.measureText(highLabel) / 2.0f))), (float) (((int) (((float) highY) - this.fontMetrics.top)) + this.padding), this.textPaint);
            this.strokePaint.setColor(this.highColor);
            // Without a neighbour day no segment is drawn toward that edge (a 0 °C midpoint is a
            // value like any other).
            if (this.hasPrev) {
                // The segment runs from the left edge, at the previous day's height, to the centre
                // point.
                canvas.drawLine(0.0f, (float) (baseline - valueToY(this.highTemps[0])), (float) (getWidth() / 2), (float) highY, this.strokePaint);
            }
            if (this.hasNext) {
                canvas.drawLine((float) (getWidth() / 2), (float) highY, (float) getWidth(), (float) (baseline - valueToY(this.highTemps[2])), this.strokePaint);
            }
            this.fillPaint.setColor(this.lowColor);
            int lowY = baseline - valueToY(this.lowTemps[1]);
            canvas.drawCircle((float) (getWidth() / 2), (float) lowY, (float) this.radius, this.fillPaint);
            String lowLabel = this.lowTemps[1] + "°";
            // The low label is placed so that its bottom sits padding pixels above the low point.
            canvas.drawText(lowLabel, (float) ((int) (((float) (canvas.getWidth() / 2)) - (this.textPaint.measureText(lowLabel) / 2.0f))), (float) (((int) (((float) lowY) - this.fontMetrics.bottom)) - this.padding), this.textPaint);
            this.strokePaint.setColor(this.lowColor);
            if (this.hasPrev) {
                canvas.drawLine(0.0f, (float) (baseline - valueToY(this.lowTemps[0])), (float) (getWidth() / 2), (float) lowY, this.strokePaint);
            }
            if (this.hasNext) {
                canvas.drawLine((float) (getWidth() / 2), (float) lowY, (float) getWidth(), (float) (baseline - valueToY(this.lowTemps[2])), this.strokePaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each axis is measured separately, with orientation 0 for width and 1 for height.
        setMeasuredDimension(measureSize(MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec), 0), measureSize(MeasureSpec.getMode(heightMeasureSpec), MeasureSpec.getSize(heightMeasureSpec), 1));
    }

    public WeatherLineView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The attributes must be read before initPaints, because the paints take their text size,
        // stroke width and colours from these fields.
        initAttributes(context, attributeSet, defStyleAttr);
        initPaints();
    }
}
