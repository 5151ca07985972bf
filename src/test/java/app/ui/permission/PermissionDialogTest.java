/*
 * Exercises StoragePermissionDialog in three rounds on one FragmentActivity. While phone state is
 * not granted, both the dialog text and the callback's permission array include it. After it is
 * granted, only storage is asked. A dialog bound to a fragment's settings button opens this app's
 * details page in system settings and runs its callback. Every round acts through
 * contentBinding.firstText.
 */
package app.ui.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PermissionDialog as HomeFragment uses it for storage: ask, or send to settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void askSendsThePermissionPlusPhoneWhilePhoneIsNotGrantedAndSettingsOpensTheAppPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String[]> asked = new ArrayList<>();

        StoragePermissionDialog dialog = new StoragePermissionDialog(activity);
        // The callback is a Kotlin function type, so the Java lambda returns Unit.INSTANCE, and
        // each call appends the array it received to asked.
        dialog.setCallback(permissions -> { asked.add(permissions); return kotlin.Unit.INSTANCE; });
        dialog.requestPermission();
        assertTrue(dialog.isDialogShowing());
        assertEquals("存储权限：用于保存和分享天气图片\n电话权限：用于识别设备，保障服务安全", dialog.contentBinding.tvContentFirst.getText().toString());
        dialog.contentBinding.firstText.performClick();
        // The order matters: storage comes first, then phone state.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, asked.get(0));

        // Granting on the application shadow makes the next dialog see phone state as already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        StoragePermissionDialog again = new StoragePermissionDialog(activity);
        again.setCallback(permissions -> { asked.add(permissions); return kotlin.Unit.INSTANCE; });
        again.requestPermission();
        again.contentBinding.firstText.performClick();
        assertEquals("存储权限：用于保存和分享天气图片", again.contentBinding.tvContentFirst.getText().toString());
        // asked.get(1) is the second round's array, so the first round must have added exactly one
        // entry.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.get(1));

        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, before bindSettingsButton receives it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        boolean[] called = {false};
        StoragePermissionDialog settings = new StoragePermissionDialog(activity);
        settings.bindSettingsButton(fragment, () -> { called[0] = true; return kotlin.Unit.INSTANCE; });
        settings.contentBinding.firstText.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The settings page is addressed by a package: uri naming this app.
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
        assertTrue(called[0]);
    }
}
