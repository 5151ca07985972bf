/*
 * Bottom button container that inflates its own layout and exposes the inner text view. The
 * constructor inflates view_bottom_btn_layout into itself, keeps tv_content as contentView, sets
 * the bbvText attribute as its text and applies bbvBias through setBias. setBias moves only the
 * placeholder_1 view, by setting its horizontal bias when that view sits in a ConstraintLayout.
 */
package com.ralveria.server.ctslink.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralveria.server.ctslink.R;

public final class BottomBtnView extends FrameLayout {
    public final TextView contentView;

    public BottomBtnView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attaching to this view makes the layout's views descendants here, so the findViewById
        // calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_bottom_btn_layout, this, true);
        View view = findViewById(R.id.tv_content);
        TextView textView = (TextView) view;
        this.contentView = textView;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BottomBtnView);
        String string = obtainStyledAttributes.getString(R.styleable.BottomBtnView_bbvText);
        // When the attribute is absent the -1 default makes setBias return without changing
        // anything.
        float bias = obtainStyledAttributes.getFloat(R.styleable.BottomBtnView_bbvBias, -1.0f);
        setBias(bias);
        textView.setText(string);
        obtainStyledAttributes.recycle();
    }

    // A negative bias leaves the layout as inflated.
    public final void setBias(float bias) {
        if (bias < 0) {
            return;
        }
        // The loop covers a one-element array, so only placeholder_1 is adjusted.
        Integer[] ids = {Integer.valueOf((int) R.id.placeholder_1)};
        for (int i = 0; i < 1; i++) {
            View view = findViewById(ids[i].intValue());
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Other parameter types are left untouched; in ConstraintLayout a bias of 0 pins the
            // view to the start side, 0.5 centres it and 1 pins it to the end.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).horizontalBias = bias;
            }
        }
    }

    public final TextView getContentView() {
        return this.contentView;
    }
}
