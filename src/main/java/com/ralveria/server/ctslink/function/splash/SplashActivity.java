/*
 * Shows a splash screen that either sends the user straight to the agree guide or waits three
 * seconds before opening the main screen. initView picks the path: when
 * isPrepositionPolicyAccepted returns true it starts AgreeGuideActivity and finishes; otherwise it
 * logs an event, records startTime and posts delayed message 101. The main-looper handler turns
 * that message into navigateToMain, which starts MainActivity and finishes only when SystemInfo.u
 * passes. onDestroy logs the elapsed time since startTime and drops any pending message, so no
 * navigation fires after the activity is gone.
 */
package com.ralveria.server.ctslink.function.splash;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenralix.matrix.SystemInfo;
import com.ralveria.server.ctslink.common.base.BaseActivity;
import com.ralveria.server.ctslink.function.guide.AgreeGuideActivity;
import com.ralveria.server.ctslink.function.main.MainActivity;

import com.ralveria.server.ctslink.BuildConfig;
import com.ralveria.server.ctslink.R;
import app.base.ui.LocationViewModel;
import app.databinding.ItemIconsBinding;
import app.util.PolicyUtils;
import app.util.analytics.EventTracker;

public final class SplashActivity extends BaseActivity<LocationViewModel, ItemIconsBinding> {
    // Message 101 is posted with a delay once the splash screen is shown.
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == 101) {
                SplashActivity.onSplashTimeout(SplashActivity.this);
            }
            return true;
        }
    });
    /**
     * Written in initView and read in onDestroy to report continued_time in milliseconds.
     */
    public long startTime;

    /**
     * Static bridge used by the handler callback so the timeout path goes through one entry point.
     */
    public static final void onSplashTimeout(SplashActivity activity) {
        activity.navigateToMain();
    }

    /**
     * Returns true only when PolicyUtils asks for the agree guide and the build flag is also set;
     * a true result makes initView skip the timed splash entirely.
     */
    public final boolean isPrepositionPolicyAccepted() {
        boolean shouldShow = PolicyUtils.LocationUtil.shouldShowAgreeGuide(this);
        if (shouldShow) {
            Boolean prepositionPolicy = BuildConfig.PREPOSITION_POLICY;
            if (prepositionPolicy.booleanValue()) {
                return true;
            }
        }
        return false;
    }

    public final void navigateToMain() {
        // When this check fails the splash is not finished, and nothing in this class posts
        // another timeout.
        if (!SystemInfo.u(this)) {
            return;
        }
        MainActivity.Companion.start(this);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public Class<LocationViewModel> getViewModelClass() {
        return LocationViewModel.class;
    }

    @Override
    public void initView() {
        // Redirect path: no event, no start time and no timer, just the guide screen.
        if (isPrepositionPolicyAccepted()) {
            AgreeGuideActivity.Companion.start(this);
            finish();
            return;
        }
        EventTracker.ClickTracker.trackEvent("event_splash");
        this.startTime = System.currentTimeMillis();
        // Clearing first means a repeated initView leaves one pending timeout, not two.
        this.handler.removeMessages(101);
        this.handler.sendEmptyMessageDelayed(101, 3000L);
        SystemInfo.d(getBinding().iconRightImage, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventTracker.ClickTracker.trackEvent("event_splash_exit", "continued_time", String.valueOf(Math.abs(System.currentTimeMillis() - this.startTime)));
        // Passing null removes every pending callback and message, including message 101 if the
        // three seconds have not passed.
        this.handler.removeCallbacksAndMessages(null);
    }
}
