/*
 * Inflates the row into this LinearLayout and keeps the value TextView so later updates skip the
 * lookup.
 */
package com.ralveria.server.ctslink.function.air.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.server.ctslink.R;

/**
 * Labelled value row. The label comes from the apiLabel attribute and the value from setTitle.
 */
public final class AirPollutantItemView extends LinearLayout {
    public final TextView tvValue;

    public AirPollutantItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_air_pollutant_item, this, true);
        View valueView = findViewById(R.id.tv_value);
        TextView textView = (TextView) valueView;
        this.tvValue = textView;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.AirPollutantItemView);
        CharSequence string = obtainStyledAttributes.getString(R.styleable.AirPollutantItemView_apiLabel);
        // A missing or empty apiLabel leaves tv_des with the text the layout gives it.
        if (!(string == null || string.length() == 0)) {
            View desView = findViewById(R.id.tv_des);
            ((TextView) desView).setText(string);
        }
        // The TypedArray is recycled once the label has been read and must not be used afterwards.
        obtainStyledAttributes.recycle();
    }

    public final void setTitle(String title) {
        // Changes only the value text; the label set in the constructor is left as it is.
        this.tvValue.setText(title);
    }
}
