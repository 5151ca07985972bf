/*
 * Runs the settings page: a toolbar with a back button, two links that log a click event and open
 * policy pages in an external viewer, and an app-info entry. initView wires these up and logs a
 * page-shown event. The app-info row and its divider are made visible only when VersionChecker
 * reports a special version. showDeviceInfo repeats that check before building a diagnostics text
 * from screen metrics, build constants, channel, device values, policy flags and attribution data.
 * It shows that text in a plain dialog and logs one of the values separately.
 */
package com.ralveria.server.ctslink.function.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenralix.matrix.SystemInfo;
import com.ralveria.server.ctslink.App;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.common.base.BaseActivity;

import app.base.ui.LocationViewModel;
import app.databinding.SettingPageBinding;
import app.util.keyboard.ViewUtils;
import app.util.VersionChecker;
import app.util.analytics.EventTracker;

import debug.log.Logger;

import sdk.attribution.Attribution;
import sdk.attribution.AttributionInfo;
import sdk.policy.PolicyManager;

public final class SettingActivity extends BaseActivity<LocationViewModel, SettingPageBinding> {
    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because callers pass the application context, not an
     * activity. If no app handles the URL, the exception is only
     * printed and the user sees nothing.
     */
    public final void openUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Class<LocationViewModel> getViewModelClass() {
        return LocationViewModel.class;
    }

    @Override
    public void initView() {
        SystemInfo.c(getBinding().toolbar.getRoot());
        getBinding().toolbar.titleText.setText(R.string.setting_title);
        getBinding().toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Routes the toolbar back button through normal back handling, so it behaves like
                // the system back key.
                SettingActivity.this.onBackPressed();
            }
        });
        getBinding().subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The event is logged before the URL is opened, so it is recorded even when no app
                // can show the page.
                EventTracker.ClickTracker.trackEvent("event_privacy_policy_click");
                openUrl(App.Companion.getInstance(), App.Companion.getInstance().getString(R.string.url_private));
            }
        });
        getBinding().actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventTracker.ClickTracker.trackEvent("event_service_policy_click");
                openUrl(App.Companion.getInstance(), App.Companion.getInstance().getString(R.string.url_service));
            }
        });
        getBinding().tvAppInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showDeviceInfo(SettingActivity.this);
            }
        });
        EventTracker.ClickTracker.trackEvent("event_setting_page_show");
        // The app-info row and its divider are revealed only in a special version; otherwise they
        // keep the visibility the layout gives them.
        if (VersionChecker.instance.isSpecialVersion()) {
            ViewUtils.show(getBinding().tvAppInfo);
            ViewUtils.show(getBinding().fourthDivider);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Checks the special-version flag again, so a call from anywhere on a normal build shows
     * nothing.
     */
    public final void showDeviceInfo(Context context) {
        if (VersionChecker.instance.isSpecialVersion()) {
            // Each entry is written as a label, its value and a newline, so the dialog shows one
            // entry per line.
            StringBuffer stringBuffer = new StringBuffer();
            // Metrics come from the passed context's resources and give the pixel size and density
            // of the current display configuration.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            stringBuffer.append("ScreenWidth:");
            stringBuffer.append(displayMetrics.widthPixels);
            stringBuffer.append("\n");
            stringBuffer.append("ScreenHeight:");
            stringBuffer.append(displayMetrics.heightPixels);
            stringBuffer.append("\n");
            stringBuffer.append("ScreenDensity:");
            stringBuffer.append(displayMetrics.density);
            stringBuffer.append("\n");
            stringBuffer.append("DensityDPI:");
            stringBuffer.append(displayMetrics.densityDpi);
            stringBuffer.append("\n");
            stringBuffer.append("VersionName:");
            // The version name and code are fixed literals here and are not read from the package
            // manager.
            stringBuffer.append("1.0.3431");
            stringBuffer.append("\n");
            stringBuffer.append("VersionCode:");
            stringBuffer.append(1);
            stringBuffer.append("\n");
            stringBuffer.append("Channel:");
            stringBuffer.append(App.Companion.getChannel());
            stringBuffer.append("\n");
            stringBuffer.append("GoogleADID:");
            stringBuffer.append(SystemInfo.h(context));
            stringBuffer.append("\n");
            stringBuffer.append("UserDimen:");
            stringBuffer.append(SystemInfo.q(context));
            stringBuffer.append("\n");
            stringBuffer.append("AndroidID:");
            stringBuffer.append(SystemInfo.h(context));
            stringBuffer.append("\n");
            stringBuffer.append("Build.MANUFACTURER:");
            stringBuffer.append(Build.MANUFACTURER);
            stringBuffer.append("\n");
            stringBuffer.append("Build.MODEL:");
            stringBuffer.append(Build.MODEL);
            stringBuffer.append("\n");
            stringBuffer.append("Build.PRODUCT:");
            stringBuffer.append(Build.PRODUCT);
            stringBuffer.append("\n");
            stringBuffer.append("Build.VERSION.RELEASE:");
            stringBuffer.append(Build.VERSION.RELEASE);
            stringBuffer.append("\n");
            stringBuffer.append("Build.VERSION.SDK_INT:");
            stringBuffer.append(Build.VERSION.SDK_INT);
            stringBuffer.append("\n");
            stringBuffer.append("policy version code:");
            stringBuffer.append(PolicyManager.get().getPolicyVersion());
            stringBuffer.append("\n");
            stringBuffer.append("Re:");
            // Both policy flags fall back to true when the default page lacks the key, so a
            // missing entry is shown as true.
            stringBuffer.append(PolicyManager.get().getPage("page_default").getBoolean("key_is_verify", true));
            stringBuffer.append("\n");
            stringBuffer.append("pause_lazarus:");
            stringBuffer.append(PolicyManager.get().getPage("page_default").getBoolean("key_pause_lazarus", true));
            stringBuffer.append("\n");
            AttributionInfo.Data attribution = Attribution.getData(context);
            // Without attribution data only the source line is written, with the text null; the
            // site and campaign lines are left out.
            if (attribution != null) {
                stringBuffer.append("Attribution media source:");
                stringBuffer.append(attribution.mediaSource);
                stringBuffer.append("\n");
                stringBuffer.append("Attribution media adSiteId:");
                stringBuffer.append(attribution.adSiteId);
                stringBuffer.append("\n");
                stringBuffer.append("Attribution media adCampaignId:");
                stringBuffer.append(attribution.adCampaignId);
                stringBuffer.append("\n");
            } else {
                stringBuffer.append("Attribution media source:");
                stringBuffer.append("null");
                stringBuffer.append("\n");
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The buffer is passed as the CharSequence message. The dialog has no buttons, so the
            // user closes it with back or a touch outside.
            builder.setMessage(stringBuffer);
            builder.show();
            // Logs one value under the androidId label, apart from the dialog text.
            Logger.log("androidId:" + SystemInfo.h(context));
        }
    }
}
