/*
 * Starts PermissionsActivity through its own static starter from a plain caller activity, so the
 * intent is built just as callers build it, then answers its requests directly. start() asks for
 * fine and coarse location and chooses whether a denial shows the follow-up settings dialog;
 * answer() replies to whatever was last requested, with the same result for every permission. The
 * tests cover which permissions are requested, when the activity finishes, and the result codes 0,
 * 1 and 2 it sets on grant, cancel and the settings button.
 */
package com.ralveria.server.ctslink.function.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** PermissionsActivity, started as its callers start it, answered as the system would. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;
    private final Application app = RuntimeEnvironment.getApplication();

    private PermissionsActivity start(boolean showSecondDialog) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsActivity.startPermissionActivity(caller, showSecondDialog, 4097, FINE, COARSE);
        // The caller's shadow records the intent passed to startActivityForResult, and building
        // the activity from that intent keeps its extras.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
    }

    private static void answer(PermissionsActivity activity, int result) {
        // The result array is sized from what was actually requested, so it keeps the request's
        // length and order even when granted permissions were left out.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, result);
        activity.onRequestPermissionsResult(0, asked, results);
    }

    @Test
    public void asksOnlyForWhatIsNotGrantedAndFinishesWhenGrantedOrWhenNothingIsLeft() {
        shadowOf(app).grantPermissions(FINE);
        PermissionsActivity activity = start(false);
        // Fine location is already granted, so only coarse location is requested.
        assertArrayEquals(new String[] {COARSE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(activity.isFinishing());
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(activity.isFinishing());
        // When everything is granted, the activity finishes with result code 0.
        assertEquals(0, shadowOf(activity).getResultCode());

        shadowOf(app).grantPermissions(COARSE);
        PermissionsActivity nothingLeft = start(false);
        // With both permissions granted, no request is made at all and the activity finishes on
        // its own during setup.
        assertNull(shadowOf(nothingLeft).getLastRequestedPermission());
        assertTrue(nothingLeft.isFinishing());
    }

    @Test
    public void denialShowsTheSettingsDialogWhenAskedWhoseButtonsReturn1Or2ElseJustFinishes() {
        PermissionsActivity plain = start(false);
        // Without the settings-dialog option, a denial finishes the activity at once and no dialog
        // is recorded.
        answer(plain, PackageManager.PERMISSION_DENIED);
        assertTrue(plain.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        PermissionsActivity cancelled = start(true);
        answer(cancelled, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(cancelled.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Pending main-thread work runs before the finish and the result code are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
        // The negative button finishes the activity with result code 1.
        assertEquals(1, shadowOf(cancelled).getResultCode());

        PermissionsActivity toSettings = start(true);
        answer(toSettings, PackageManager.PERMISSION_DENIED);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toSettings.isFinishing());
        // The positive button sets result code 2 and opens this app's details page in the system
        // settings, addressed by a package: URI.
        assertEquals(2, shadowOf(toSettings).getResultCode());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
