/*
 * Text view that fakes a medium weight by stroking each glyph outline as well as filling it.
 */
package com.ralveria.server.ctslink.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class MediumBoldTextView extends AppCompatTextView {
    public MediumBoldTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setStrokeWidth(1.0f);
        // Set on every draw, before the superclass paints, so the 1px stroke adds to the fill and
        // thickens each glyph.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
