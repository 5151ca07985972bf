/*
 * Decoration that gives every item the same top offset and equal left and right offsets, leaving
 * the bottom offset at zero.
 */
package com.ralveria.server.ctslink.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int side;
    public final int top;

    public SpacingDecoration(int top, int side) {
        this.top = top;
        this.side = side;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item also gets the top and side offsets, so the list's outer edges get spacing
        // too.
        outRect.top = this.top;
        outRect.left = this.side;
        outRect.right = this.side;
    }
}
