/*
 * Creates label drawables through one shared factory. On each draw, a LabelDrawable fills its
 * shape's size with a rounded rectangle in the given color and centres its white text, sized from
 * the current height. ShapeDrawable passes onDraw the paint that the constructor colored.
 */
package app.weather.client.core.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * Builds the small label icons put before the almanac lines (宜 / 忌): a rounded square filled
 * with the given color and the text centred on it in white. The caller sets the bounds.
 */
public final class LabelDrawableFactory {
    private static final LabelDrawableFactory INSTANCE = new LabelDrawableFactory();

    public static LabelDrawableFactory getInstance() {
        return INSTANCE;
    }

    public ShapeDrawable create(String text, int color) {
        return new LabelDrawable(text, color);
    }

    static final class LabelDrawable extends ShapeDrawable {
        private final String text;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LabelDrawable(String text, int color) {
            super(new RectShape());
            // A null text draws nothing rather than the word null.
            this.text = text == null ? "" : text;
            getPaint().setColor(color);
            getPaint().setAntiAlias(true);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
            float w = shape.getWidth();
            float h = shape.getHeight();
            // The corner radius is a fifth of the shorter side, so a 40 by 30 label gets radius 6.
            float radius = Math.min(w, h) / 5f;
            canvas.drawRoundRect(0f, 0f, w, h, radius, radius, paint);
            textPaint.setTextSize(h * 0.75f);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // ascent is negative and descent positive, so subtracting their mean lowers the
            // baseline until the glyph box is centred. With ascent -28, descent 7 and h 40, the
            // baseline lands at 20 + 10.5 = 30.5.
            canvas.drawText(text, w / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }
}
