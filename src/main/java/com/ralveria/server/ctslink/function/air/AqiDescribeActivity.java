/*
 * Screen that shows air-quality descriptions in a list with a back button, and logs analytics
 * events around opening it. Callers open it through Companion.start, which logs the click event
 * and stores the show event name in the intent. After the layout is bound, initView reads that
 * name back from the intent and logs it.
 */
package com.ralveria.server.ctslink.function.air;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.air.describe.AirDescribeAdapter;
import app.base.ui.LocationViewModel;
import app.databinding.BaseRecyclerBinding;
import app.util.analytics.EventTracker;

import com.ralveria.server.ctslink.common.base.BaseActivity;
import com.ralveria.server.ctslink.R;

import java.util.Objects;

import org.json.JSONObject;

public final class AqiDescribeActivity extends BaseActivity<LocationViewModel, BaseRecyclerBinding> {
    public static final Companion companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.activity_aqi_describe;
    }

    @Override
    public Class<LocationViewModel> getViewModelClass() {
        return LocationViewModel.class;
    }

    @Override
    public void initView() {
        getBinding().recyclerView.setAdapter(new AirDescribeAdapter());
        getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        reportShowEvent();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * jsonObject is optional: with it the click is logged with parameters, and without it only
         * the event name is logged. FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task
         * by closing the activities above it.
         */
        public final void start(Context context, String clickEvent, JSONObject jsonObject, String showEvent) {
            Objects.requireNonNull(context, "context");
            Objects.requireNonNull(clickEvent, "clickEvent");
            Objects.requireNonNull(showEvent, "showEvent");
            if (jsonObject != null) {
                EventTracker.logEvent(clickEvent, jsonObject);
            } else {
                EventTracker.ClickTracker.logEvent(clickEvent);
            }
            Intent intent = new Intent(context, AqiDescribeActivity.class);
            intent.putExtra("show_event_key", showEvent);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ContextCompat.startActivity(context, intent, null);
        }
    }

    /**
     * Runs from initView on every creation, and the launching intent survives recreation. A
     * rotated screen therefore logs the show event again.
     */
    public final void reportShowEvent() {
        Intent intent = getIntent();
        if (intent.hasExtra("show_event_key")) {
            EventTracker tracker = EventTracker.ClickTracker;
            String stringExtra = intent.getStringExtra("show_event_key");
            Objects.requireNonNull(stringExtra);
            tracker.logEvent(stringExtra);
        }
    }
}
