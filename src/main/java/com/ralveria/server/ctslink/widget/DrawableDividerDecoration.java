/*
 * Item decoration that draws one drawable under each list child. getItemOffsets reserves the
 * drawable's intrinsic width on the right and height at the bottom of every item. onDraw, when a
 * layout manager is set, calls drawDividers, which paints the drawable inside that reserved bottom
 * strip between the horizontal insets.
 */
package com.ralveria.server.ctslink.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.math.MathKt;

public final class DrawableDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final boolean includeLast;
    public final int insetEnd;
    public final int insetStart;
    /**
     * Reused for each child's bounds so drawing allocates no rectangle per frame.
     */
    public final Rect tmpRect = new Rect();

    public DrawableDividerDecoration(int insetStart, int insetEnd, boolean includeLast, Drawable divider) {
        this.insetStart = insetStart;
        this.insetEnd = insetEnd;
        this.includeLast = includeLast;
        this.divider = divider;
    }

    public final void drawDividers(Canvas canvas, RecyclerView recyclerView) {
        canvas.save();
        int left = this.insetStart;
        int right = recyclerView.getWidth() - this.insetEnd;
        // With clipToPadding the insets are measured from the padding edges, and the canvas is
        // clipped so dividers do not draw into the padding; save and restore keep that clip out of
        // later drawing.
        if (recyclerView.getClipToPadding()) {
            left = this.insetStart + recyclerView.getPaddingLeft();
            right = (recyclerView.getWidth() - recyclerView.getPaddingRight()) - this.insetEnd;
            canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
        }
        int childCount = recyclerView.getChildCount();
        // Counts attached child views, so without includeLast the last laid-out child gets no
        // divider; with zero children the count becomes -1 and the loop does not run.
        if (!this.includeLast) {
            childCount--;
        }
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            recyclerView.getDecoratedBoundsWithMargins(child, this.tmpRect);
            int bottom = this.tmpRect.bottom;
            // Adding translationY keeps the divider with its item during animations, for example
            // bottom 200 with translation 10.4 gives 210.
            int dividerBottom = MathKt.roundToInt(child.getTranslationY()) + bottom;
            // The drawable spans from its height above that bottom down to it, so with height 2 it
            // covers 208 to 210, the strip getItemOffsets reserved.
            this.divider.setBounds(left, dividerBottom - this.divider.getIntrinsicHeight(), right, dividerBottom);
            this.divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets are the same for every item, including the last, whatever includeLast is.
        outRect.set(0, 0, this.divider.getIntrinsicWidth(), this.divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager no dividers are drawn.
        if (parent.getLayoutManager() == null) {
            return;
        }
        drawDividers(canvas, parent);
    }
}
