/*
 * FrameLayout that passes the same window insets to every child. Adding a child requests a new
 * insets pass, so a late-added child still gets the current insets.
 */
package com.ralveria.server.ctslink.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.ViewGroupKt;

import androidx.core.view.ViewCompat;

import java.util.Iterator;

public final class FitSystemWindowFrameLayout extends FrameLayout {
    public FitSystemWindowFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Without this request a child added after the last insets dispatch would get
                // nothing until the next one.
                ViewCompat.requestApplyInsets(FitSystemWindowFrameLayout.this);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    // Every child receives the same insets instead of the first one consuming them.
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        Iterator<View> it = ViewGroupKt.getChildren(this).iterator();
        while (it.hasNext()) {
            it.next().dispatchApplyWindowInsets(insets);
        }
        // The insets are returned unchanged, so this layout consumes nothing for its own parent.
        return insets;
    }
}
