/*
 * Handles the policy dialog's deny button. It logs the refusal, dismisses the dialog and finishes
 * MainActivity, so declining the policy closes the main screen.
 */
package com.ralveria.server.ctslink.function.main;

import android.view.View;

import com.ralveria.server.ctslink.dialog.PolicyDialog;
import app.util.analytics.EventTracker;

public final class PolicyDenyListener implements View.OnClickListener {
    public final PolicyDialog policyDialog;
    public final MainActivity activity;

    public PolicyDenyListener(PolicyDialog dialog, MainActivity activity) {
        this.policyDialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventTracker.clickTracker.track("policy_dialog_deny");
        this.policyDialog.dismissDialog();
        this.activity.finish();
    }
}
