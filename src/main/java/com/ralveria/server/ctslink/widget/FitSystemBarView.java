/*
 * View whose height is taken from SystemInfo.j for its context and whose width is the size offered
 * by the parent.
 */
package com.ralveria.server.ctslink.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenralix.matrix.SystemInfo;

public final class FitSystemBarView extends View {
    public FitSystemBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec and its mode are ignored, so the parent's constraints never change this
        // height.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), SystemInfo.j(getContext()));
    }
}
