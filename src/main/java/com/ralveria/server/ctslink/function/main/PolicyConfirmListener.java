/*
 * Handles the policy dialog's confirm button. It stores the user's agreement, initializes the SDK,
 * logs the event, closes the dialog and saves the location helper's agreement flag. When
 * permissions are still missing, it launches PermissionsActivity with request code 4097, so
 * MainActivity.onActivityResult can refresh the home fragment.
 */
package com.ralveria.server.ctslink.function.main;

import android.view.View;

import com.sdk.core.SdkInitializer;
import com.sdk.privacy.UserPrefs;
import com.ralveria.server.ctslink.dialog.PolicyDialog;
import com.ralveria.server.ctslink.function.permission.PermissionsActivity;
import com.ralveria.server.ctslink.util.LocationUtil;
import app.util.PermissionHelper;
import app.util.analytics.EventTracker;

import java.util.Arrays;

public final class PolicyConfirmListener implements View.OnClickListener {
    public final PolicyDialog policyDialog;
    public final MainActivity activity;

    public PolicyConfirmListener(PolicyDialog dialog, MainActivity activity) {
        this.policyDialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Agreement is stored before SdkInitializer.init runs.
        UserPrefs.setAgreed(this.activity, true);
        SdkInitializer.getInstance().init(null);
        EventTracker.clickTracker.track("policy_dialog_confirm");
        this.policyDialog.dismissDialog();
        LocationUtil.INSTANCE.saveAgreed();
        MainActivity main = this.activity;
        String[] permissions = MainActivity.getRequiredPermissions(main);
        // Copies of the permission array are passed, so the callee cannot alter the activity's
        // field.
        if (PermissionHelper.shouldRequestPermissions(main, Arrays.copyOf(permissions, permissions.length))) {
            String[] permissions2 = MainActivity.getRequiredPermissions(this.activity);
            PermissionsActivity.startPermissionActivity(this.activity, false, 4097, Arrays.copyOf(permissions2, permissions2.length));
        }
    }
}
