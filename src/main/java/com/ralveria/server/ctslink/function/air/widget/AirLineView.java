/*
 * Draws one segment of a line chart: a point at the current value, centred horizontally, with
 * lines reaching toward the previous and next values, so two such views side by side with the same
 * range meet at the same height on their shared edge. onMeasure calls updateDimensions to derive
 * the vertical scale and centre. draw then maps currentValue to a y position and draws the lines
 * before the point, so the point covers the joint. The range and neighbour setters only store
 * values that are read at the next measure or draw, while setCurrentValue also requests a redraw.
 */
package com.ralveria.server.ctslink.function.air.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.ralveria.server.ctslink.R;

public class AirLineView extends View {
    public int currentValue;
    public int currentY;
    public boolean drawLeftLine;
    public boolean drawRightLine;
    public int lastValue;
    public Paint linePaint;
    public int maxValue;
    public int measuredHeight;
    public int measuredWidth;
    public int minValue;
    public int nextValue;
    public Paint pointPaint;
    public int pointRadius;
    /**
     * Pixels per value unit, set only in updateDimensions, so changing min or max takes effect
     * only after the view is measured again.
     */
    public float scale;
    public int textHeight;
    public int centerX;

    public AirLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pointRadius = 4;
        this.drawLeftLine = true;
        this.drawRightLine = true;
        initPaints();
    }

    // Each line passes through the midpoint with the neighbouring value at the view's edge and runs 10px past it.
    public final void drawLines(Canvas canvas) {
        if (this.drawLeftLine) {
            // Example: with scale 1.6, textHeight 20 and max 100, a current value of 50 and a last
            // value of 70 give a middle of 60 and a middleY of 1.6 * 40 + 20 = 84.
            float middleValue = (this.currentValue + this.lastValue) / 2.0F;
            float middleY = this.scale * (this.maxValue - middleValue) + this.textHeight;
            int y = this.currentY;
            int x = this.centerX;
            // Divides by -centerX, so this needs a measured width of at least 2 before anything is
            // drawn.
            canvas.drawLine(-10.0F, (middleY - y) * 1.0F / (0.0F - x) * -10.0F + (y * 0.0F - x * middleY) * 1.0F / (0.0F - x), x, y, this.linePaint);
        }
        if (this.drawRightLine) {
            float middleValue = (this.currentValue + this.nextValue) / 2.0F;
            float middleY = this.scale * (this.maxValue - middleValue) + this.textHeight;
            int y = this.currentY;
            int width = this.measuredWidth;
            int x = this.centerX;
            // Divides by width - centerX, which is at least 1 once the width is positive, and
            // evaluates the line at x = width + 10 so the stroke overruns the right edge.
            canvas.drawLine(x, y, width + 10, (middleY - y) * 1.0F / (width - x) * (width + 10) + (x * middleY - width * y) * 1.0F / (x - width), this.linePaint);
        }
    }

    public final void drawPoint(Canvas canvas) {
        canvas.drawCircle((float) this.centerX, (float) this.currentY, (float) this.pointRadius, this.pointPaint);
    }

    public final void initPaints() {
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(Color.parseColor("#FFFDC162"));
        // Stroke width comes from a dimension resource; the FILL style does not change how
        // drawLine strokes.
        this.linePaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.air_line_stroke));
        this.pointPaint = new Paint();
        this.pointPaint.setAntiAlias(true);
        this.pointPaint.setColor(Color.parseColor("#FFFE6802"));
        this.pointPaint.setPathEffect(null);
        // pointRadius is set to 4 in the constructor before initPaints runs, so this stroke width
        // is 4 as well; the circle itself is drawn filled.
        this.pointPaint.setStrokeWidth((float) this.pointRadius);
        this.pointPaint.setStyle(Paint.Style.FILL);
    }

    public final void updateDimensions() {
        Paint.FontMetrics fontMetrics = this.linePaint.getFontMetrics();
        // The full glyph height of linePaint is reserved as a margin above the max value and below
        // the min value.
        this.textHeight = (int) (fontMetrics.descent + Math.abs(fontMetrics.ascent));
        this.measuredHeight = getMeasuredHeight();
        this.measuredWidth = getMeasuredWidth();
        this.centerX = this.measuredWidth / 2;
        // Example: height 200, textHeight 20, max 100 and min 0 give (200 - 40) / 100 = 1.6; max
        // must differ from min for a finite scale.
        this.scale = (this.measuredHeight - this.textHeight * 2.0F) / (this.maxValue - this.minValue);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Linear mapping puts max at y = textHeight and min at height - textHeight, so with the
        // numbers above a current value of 50 lands at 1.6 * 50 + 20 = 100.
        this.currentY = (int) (this.scale * (this.maxValue - this.currentValue) + this.textHeight);
        drawLines(canvas);
        drawPoint(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateDimensions();
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        // Only this setter invalidates, so the other values should be set first for a single
        // redraw to show them all.
        invalidate();
    }

    public void setDrawLeftLine(boolean drawLeftLine) {
        this.drawLeftLine = drawLeftLine;
    }

    public void setDrawRightLine(boolean drawRightLine) {
        this.drawRightLine = drawRightLine;
    }

    public void setLastValue(int lastValue) {
        this.lastValue = lastValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setNextValue(int nextValue) {
        this.nextValue = nextValue;
    }
}
