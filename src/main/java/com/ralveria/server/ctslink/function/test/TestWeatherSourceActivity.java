/*
 * Debug screen that previews the weather resource set for whatever text is typed. A click on
 * buttonCommit goes through onConfirmClick to showWeatherForInput, which asks WeatherIndex for a
 * WeatherRes keyed by the input text with the other three arguments null. It then pushes that
 * result's background layers, detail background, bottom and tab bar backgrounds and icon into the
 * bound views.
 */
package com.ralveria.server.ctslink.function.test;

import android.view.View;

import com.ralveria.server.ctslink.common.base.BaseActivity;
import com.ralveria.server.ctslink.R;

import app.base.ui.LocationViewModel;
import app.databinding.EditFormBinding;
import app.util.WeatherIndex;

public final class TestWeatherSourceActivity extends BaseActivity<LocationViewModel, EditFormBinding> {
    public final void showWeatherForInput() {
        // Reads the text at click time, so each press reflects the current input.
        WeatherIndex.WeatherRes weatherRes = WeatherIndex.instance.getWeatherRes(getBinding().etInput.getText().toString(), null, null, null);
        getBinding().ivIconLeft.setImageResource(weatherRes.getBg().getLayer0());
        Integer extraIcon = weatherRes.getBg().getLayer1();
        // Layer1 is optional; clearing the drawable stops the previous result's extra icon from
        // staying visible.
        if (extraIcon == null) {
            getBinding().thirdIcon.setImageDrawable(null);
        } else {
            getBinding().thirdIcon.setImageResource(extraIcon.intValue());
        }
        getBinding().ivIconMiddle.setImageResource(weatherRes.getBg().getDetailBg());
        // These two are backgrounds of label views, not image sources, so they fill each label's
        // whole area.
        getBinding().tvLabelRight.setBackgroundResource(weatherRes.getBottomResId());
        getBinding().tvLabelLeft.setBackgroundResource(weatherRes.getTabBarResId());
        getBinding().ivIcon.setImageResource(weatherRes.getIconResId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_weather_source;
    }

    @Override
    public Class<LocationViewModel> getViewModelClass() {
        return LocationViewModel.class;
    }

    @Override
    public void initView() {
        // The static onConfirmClick is the only route from the button to the preview.
        getBinding().buttonCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TestWeatherSourceActivity.onConfirmClick(TestWeatherSourceActivity.this);
            }
        });
    }

    public static final void onConfirmClick(TestWeatherSourceActivity activity) {
        activity.showWeatherForInput();
    }
}
