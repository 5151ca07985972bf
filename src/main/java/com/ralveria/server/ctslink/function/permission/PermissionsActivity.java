/*
 * Runs a runtime permission request in its own activity and reports the outcome to the activity
 * that launched it. startPermissionActivity packs the permission names and two flags into the
 * intent. onCreate checks them, then either jumps straight to the app's system settings page or
 * asks only for the permissions not yet granted. onRequestPermissionsResult then finishes, or
 * shows a rationale dialog when the second-dialog flag is set and not everything was granted; that
 * dialog's buttons finish with their own result codes. startType gates every setResult call, so
 * result codes are set only when the start_type extra is true.
 */
package com.ralveria.server.ctslink.function.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralveria.server.ctslink.R;

import app.util.PermissionHelper;

public class PermissionsActivity extends AppCompatActivity {
    /**
     * True when the launcher expects a result code; onCreate reads it from the start_type extra.
     */
    public boolean startType = false;
    public boolean showSecondDialog = false;

    /**
     * Result 0 marks the paths where nothing was left to request or every requested permission was
     * granted. The dialog paths use 1 for cancel and 2 for settings.
     */
    public final void finishWithResult() {
        if (startType) {
            setResult(0);
        }
        finish();
    }

    public final void requestPermissionsIfNeeded() {
        String[] requestedPermissions = getRequestedPermissions();
        String[] notGrantedPermissions = PermissionHelper.getNotGrantedPermissions(getApplicationContext(), requestedPermissions);
        // A null array is taken to mean nothing is left to request, so the activity finishes
        // without showing the system prompt.
        if (notGrantedPermissions != null) {
            requestPermissions(notGrantedPermissions);
        } else {
            finishWithResult();
        }
    }

    public final String[] getRequestedPermissions() {
        return getIntent().getStringArrayExtra("com.apowersoft.extra.permission");
    }

    public final void requestPermissions(String... permissions) {
        // Request code 0 is the value onRequestPermissionsResult checks before it treats the grant
        // results as its own.
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    public final void showRationaleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permissions_alert_message);
        builder.setMessage(R.string.permissions_alert);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (PermissionsActivity.this.startType) {
                    PermissionsActivity.this.setResult(1);
                }
                PermissionsActivity.this.finish();
            }
        });
        builder.setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (PermissionsActivity.this.startType) {
                    PermissionsActivity.this.setResult(2);
                }
                PermissionsActivity.this.openAppSettings();
                PermissionsActivity.this.finish();
            }
        });
        // Back and outside touches do not close this dialog, so the activity ends only through one
        // of its two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    public static boolean isStartType(PermissionsActivity permissionsActivity) {
        return permissionsActivity.startType;
    }

    public static void openAppSettingsFrom(PermissionsActivity permissionsActivity) {
        permissionsActivity.openAppSettings();
    }

    public static void startPermissionActivity(Activity activity, boolean showSecondDialog, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra("com.apowersoft.extra.permission", permissions);
        intent.putExtra("com.apowersoft.extra.start_type", true);
        intent.putExtra("com.apowersoft.extra.show_second_dialog", showSecondDialog);
        // Starting for result lets the caller receive code 0, 1 or 2 under its requestCode.
        // start_type is always true here, which enables those codes.
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBluePrimary));
        // Fails fast when launched without the permission list, since the request path reads it.
        if (getIntent() == null || !getIntent().hasExtra("com.apowersoft.extra.permission")) {
            throw new RuntimeException("PermissionsActivity intent illegal!");
        }
        this.startType = getIntent().getBooleanExtra("com.apowersoft.extra.start_type", false);
        this.showSecondDialog = getIntent().getBooleanExtra("com.apowersoft.extra.show_second_dialog", false);
        // When is.jump.setting is true, no permission prompt is shown. The settings page opens and
        // the activity finishes, with code 2 when a result is expected.
        if (getIntent().getBooleanExtra("is.jump.setting", false)) {
            if (this.startType) {
                setResult(2);
            }
            openAppSettings();
            finish();
            return;
        }
        requestPermissionsIfNeeded();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stores the new intent so that later getIntent calls read its extras instead of the
        // launch intent's.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code, or any denial, falls through to the branches below.
        if (requestCode == 0 && PermissionHelper.isAllGranted(grantResults)) {
            finishWithResult();
        } else if (this.showSecondDialog) {
            showRationaleDialog();
        } else {
            // No result code is set on this path, unlike the other ways this activity finishes.
            finish();
        }
    }
}
