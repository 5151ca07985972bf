/*
 * Checks app start-up under Robolectric. The running Application must be the app's App class, and
 * the package's launch intent must resolve to the splash activity. That activity, built through
 * setup with the same intent, must show a visible data-bound root view.
 */
package com.ralveria.server.ctslink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import androidx.databinding.DataBindingUtil;

import app.databinding.ItemIconsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherIntentStartsSplashOnTheAppWithItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // The launcher class is loaded from the intent's component name, so the test follows
        // whatever the manifest declares as launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals("com.ralveria.server.ctslink.function.splash.SplashActivity", launcher.getName());
        // The first child of the content frame is the view the activity set as its content; its
        // binding type shows which layout was inflated.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(DataBindingUtil.getBinding(root) instanceof ItemIconsBinding);
        assertTrue(root.isShown());
    }
}
