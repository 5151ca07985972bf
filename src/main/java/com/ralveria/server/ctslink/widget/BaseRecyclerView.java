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
        // A divider is added only when the drawable attribute is set.
        Drawable drawable = styledAttributes.getDrawable(1);
        if (drawable != null) {
            // Index 3 is a shared inset. It is the default for both index 4, the start inset, and
            // index 2, the end inset.
            int dimensionPixelOffset = styledAttributes.getDimensionPixelOffset(3, 0);
            addDivider(drawable, styledAttributes.getDimensionPixelOffset(4, dimensionPixelOffset), styledAttributes.getDimensionPixelOffset(2, dimensionPixelOffset), styledAttributes.getBoolean(0, false));
        }
        addSpacing(styledAttributes.getDimensionPixelOffset(5, 0), styledAttributes.getDimensionPixelOffset(6, 0));
        styledAttributes.recycle();
    }

    public final void addDivider(Drawable drawable, int startInset, int endInset, boolean includeLast) {
        addItemDecoration(new DrawableDividerDecoration(startInset, endInset, includeLast, drawable));
    }

    public final void addSpacing(int horizontalSpacing, int verticalSpacing) {
        RecyclerView.LayoutManager layoutManager;
        // Nothing is added when both spacings are zero or no layout manager is set yet.
        if ((horizontalSpacing | verticalSpacing) == 0 || (layoutManager = getLayoutManager()) == null) {
            return;
        }
        // Arguments are (top, side). Half the horizontal spacing goes on each side, so 16 px gives
        // 8 px left and 8 px right.
        addItemDecoration(new SpacingDecoration(verticalSpacing, horizontalSpacing / 2));
    }
}
