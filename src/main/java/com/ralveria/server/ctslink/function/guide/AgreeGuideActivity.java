/*
 * Shows the privacy-policy prompt, with tappable links in its body and buttons to agree or
 * decline. Agreeing logs an event, saves the choice in two places, starts the SDK and then
 * replaces this screen with SplashActivity. Declining logs an event and only finishes the
 * activity, so nothing is saved and the choice stays open. Companion.start launches the screen
 * from outside.
 */
package com.ralveria.server.ctslink.function.guide;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.ralveria.server.ctslink.common.base.BaseActivity;
import com.ralveria.server.ctslink.function.splash.SplashActivity;
import com.ralveria.server.ctslink.R;

import com.sdk.core.SdkInitializer;
import com.sdk.privacy.UserPrefs;
import app.base.ui.LocationViewModel;
import app.databinding.BottomBarBinding;
import app.util.PolicyUtils;
import app.util.analytics.EventTracker;

import trace.log.TraceLog;

public final class AgreeGuideActivity extends BaseActivity<LocationViewModel, BottomBarBinding> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in should be an Activity.
            context.startActivity(new Intent(context, AgreeGuideActivity.class));
        }
    }

    @Override
    public Class<LocationViewModel> getViewModelClass() {
        return LocationViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        // The show event is logged each time initView runs, before the text and the listeners are
        // set up.
        EventTracker.ClickTracker.track("policy_dialog_show");
        showPolicyText();
        setClickListeners();
    }

    public final void showPolicyText() {
        CharSequence policyText = PolicyUtils.LocationUtil.formatPolicyText(getString(R.string.policy_guide_content), R.color.policy_link, false);
        getBinding().tvContent.setText(policyText);
        // LinkMovementMethod is what makes the link spans in the formatted text respond to taps,
        // and without it the links are plain coloured text.
        getBinding().tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void setClickListeners() {
        getBinding().action.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventTracker.ClickTracker.track("policy_dialog_confirm");
                // The agreement is stored in both places before SdkInitializer.init runs, and only
                // after that does the splash screen open.
                PolicyUtils.LocationUtil.saveAgreed();
                UserPrefs.setAgreed(AgreeGuideActivity.this, true);
                SdkInitializer.getInstance().init(null);
                AgreeGuideActivity.this.openSplash();
            }
        });
        getBinding().tvGuideDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventTracker.ClickTracker.track("policy_dialog_deny");
                AgreeGuideActivity.this.finish();
            }
        });
    }

    public final void openSplash() {
        TraceLog.log("toMain");
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP closes any activities above an existing SplashActivity, and finish() takes
        // this guide screen off the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
