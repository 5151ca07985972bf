/*
 * RecyclerView that sets up its own item decorations from XML attributes. The constructor reads
 * the BaseRecyclerView styleable once: a brvDivider drawable adds a DrawableDividerDecoration with
 * start and end insets and an include-last flag, and the spacing attributes are passed to
 * addSpacing. Both helpers are public, so code can add the same decorations after construction.
 */
package com.ralveria.server.ctslink.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ralveria.server.ctslink.R;

public final class BaseRecyclerView extends RecyclerView {
    public BaseRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BaseRecyclerView);
        Drawable drawable = styledAttributes.getDrawable(R.styleable.BaseRecyclerView_brvDivider);
        // Without a divider drawable the inset and include-last attributes are ignored.
        if (drawable != null) {
            // The shared inset is the default for both the start and the end inset.
            int dimensionPixelOffset = styledAttributes.getDimensionPixelOffset(R.styleable.BaseRecyclerView_brvDividerInset, 0);
            addDivider(drawable, styledAttributes.getDimensionPixelOffset(R.styleable.BaseRecyclerView_brvDividerInsetStart, dimensionPixelOffset), styledAttributes.getDimensionPixelOffset(R.styleable.BaseRecyclerView_brvDividerInsetEnd, dimensionPixelOffset), styledAttributes.getBoolean(R.styleable.BaseRecyclerView_brvDividerIncludeLast, false));
        }
        // Both spacing attributes default to 0, and then addSpacing adds nothing.
        addSpacing(styledAttributes.getDimensionPixelOffset(R.styleable.BaseRecyclerView_brvSpacingHorizontal, 0), styledAttributes.getDimensionPixelOffset(R.styleable.BaseRecyclerView_brvSpacingVertical, 0));
        // Recycled only after every attribute has been read.
        styledAttributes.recycle();
    }

    public final void addDivider(Drawable drawable, int startInset, int endInset, boolean includeLast) {
        addItemDecoration(new DrawableDividerDecoration(startInset, endInset, includeLast, drawable));
    }

    public final void addSpacing(int horizontalSpacing, int verticalSpacing) {
        RecyclerView.LayoutManager layoutManager;
        // Skips when both values are zero, or when no layout manager is attached yet.
        if ((horizontalSpacing | verticalSpacing) == 0 || (layoutManager = getLayoutManager()) == null) {
            return;
        }
        // The horizontal value is halved per side, so neighbours sum to it: 24 becomes 12 left and
        // 12 right, and an odd 25 becomes 12 each through integer division. The vertical value
        // goes to the top offset only.
        addItemDecoration(new SpacingDecoration(verticalSpacing, horizontalSpacing / 2));
    }
}
