/*
 * Drives the real MainActivity under Robolectric through tab switching, the drawer with its city
 * list, the two-step back exit, and the first-start flows for consent and permissions. Each test
 * builds the activity itself: later() marks consent first so the screen opens without dialogs,
 * while the other tests set the stores that decide which dialog appears. The helpers idle the main
 * looper and, through frames(), also draw the window, so the drawer's slide can finish. Dialogs
 * and started activities are read back through Robolectric shadows, and a started
 * PermissionsActivity is built from the captured intent to check what it requests.
 */
package com.ralveria.server.ctslink.function.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralveria.server.ctslink.AppTestBase;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.function.air.AirMainFragment;
import com.ralveria.server.ctslink.function.city.AddWeatherFragment;
import com.ralveria.server.ctslink.function.home.HomeFragment;
import com.ralveria.server.ctslink.function.permission.PermissionsActivity;
import com.sdk.core.SdkInitializer;
import com.sdk.privacy.UserPrefs;

import app.forecast.fifteen.Forecast15DayFragment;
import app.util.PolicyUtils;
import app.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen through the real MainActivity, its bar, drawer and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {
    /** No consent marked: a test starts as on a first start unless it calls later(). */
    public MainActivityTest() {
        super(false);
    }

    /** The main screen of a later start: policy accepted, permission guide already shown. */
    private MainActivity later() {
        // Consent is marked before setup(), which runs the whole create, start and resume
        // sequence; marking it afterwards would come too late for this activity.
        markConsent();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs frames as the device does: the drawer slides on from drawing (computeScroll). */
    private void frames(Activity activity) {
        // Six rounds of 100 ms idling, each followed by a draw, give the drawer about 600 ms of
        // scroll steps; idling alone would leave it mid-slide, since it advances only when the
        // decor view draws.
        for (int i = 0; i < 6; i++) {
            idle(100);
            // A 1×1 bitmap is enough, because the draw is needed only to trigger the scroll step,
            // not to render anything.
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Clicks the bar item with the given id as a user would, then runs pending main-thread work so
     * the fragment switch has taken place before the caller asserts.
     */
    private void tab(MainActivity activity, int itemId) {
        activity.getBinding().llBottomBar.findViewById(itemId).performClick();
        idle(0);
    }

    @Test
    public void bottomBarSwitchesTabsKeepsEachFragmentAndRestylesTheBarForTheWeatherTab() {
        MainActivity activity = later();
        BottomNavigationView bar = activity.getBinding().llBottomBar;
        DrawerLayout drawer = activity.getBinding().drawer;
        // The map holds fragments by key and gains an entry only when a tab is first opened; the
        // final size check of 3 relies on this.
        Fragment home = activity.fragments.get("weather");
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());
        // The weather page hands its bar colour over; from then on each switch restyles the bar.
        activity.setBottomBarBackground(R.color.weather_bottom_00);

        tab(activity, R.id.forecast_15_day);
        Fragment forecast = activity.fragments.get("forecast_15_day");
        assertTrue(forecast instanceof Forecast15DayFragment);
        assertTrue(forecast.isVisible());
        assertTrue(home.isHidden());
        // The forecast tab paints the bar opaque white and locks the drawer closed, so the city
        // list cannot be swiped open there.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));

        tab(activity, R.id.weather);
        // Returning yields the very same instance, so switching hides and shows fragments rather
        // than replacing them, and the colour handed over earlier is restored.
        assertSame(home, activity.fragments.get("weather"));
        assertTrue(home.isVisible());
        assertTrue(forecast.isHidden());
        assertEquals(ContextCompat.getColor(app, R.color.weather_bottom_00), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(app, R.color.colorTextPrimary), bar.getItemTextColor().getDefaultColor());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));

        // By index (as the home and forecast pages call it): 2 is air, past the end stays on air.
        activity.setSelectedItemFragment(2);
        idle(0);
        Fragment air = activity.fragments.get("air_quality");
        assertTrue(air instanceof AirMainFragment);
        assertTrue(air.isVisible());
        assertEquals(R.id.air_quality, bar.getSelectedItemId());
        // Index 1 reuses the forecast fragment made by the earlier click and hides air; after
        // three tabs the map holds exactly three entries, with none duplicated.
        activity.setSelectedItemFragment(1);
        idle(0);
        assertSame(forecast, activity.fragments.get("forecast_15_day"));
        assertTrue(forecast.isVisible());
        assertTrue(air.isHidden());
        assertEquals(3, activity.fragments.size());
    }

    @Test
    public void drawerOpensWithTheCityListBackClosesItThenTwoBacksLeaveWithTheToastBetween() {
        MainActivity activity = later();
        DrawerLayout drawer = activity.getBinding().drawer;
        // At 400 ms the city list is not yet attached to card_weather_info, and by 500 ms it is,
        // so the drawer's content is added after a delay rather than during setup.
        idle(400);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.card_weather_info));
        idle(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.card_weather_info) instanceof AddWeatherFragment);

        // The add-city button of the weather tab opens the drawer (openAddCityPage).
        activity.findViewById(R.id.iv_add_city).performClick();
        // The drawer counts as open only after frames() has drawn enough times; checking straight
        // after the click would find it mid-slide.
        frames(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // Back with the drawer open only closes it.
        activity.onBackPressed();
        frames(activity);
        // isDrawerVisible is false only once the drawer has slid fully off, so the close must have
        // finished; the absence of a toast shows that this back press was used up by the drawer.
        assertFalse(drawer.isDrawerVisible(Gravity.START));
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // Back with the drawer closed: the toast first, the second back within 2 s leaves.
        activity.onBackPressed();
        // The first back press with the drawer closed only shows the exit toast; the second comes
        // straight after, well within the window, and finishes the activity.
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartShowsThePermissionGuideOnceAndConfirmAsksForThePermissionsNotGranted() {
        // The policy is accepted but the guide has not yet been shown, and coarse location is
        // already granted, so the guide appears and the later request leaves coarse location out.
        PolicyUtils.INSTANCE.saveAgreed();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        // isPolicyShowing stays true while the guide is up, so the flag covers the whole
        // first-start sequence, not only the policy dialog.
        assertTrue(activity.isPolicyShowing());
        assertEquals("欢迎使用 天气", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, ((RecyclerView) guide.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        guide.findViewById(R.id.tv_bottom_button).performClick();
        assertFalse(guide.isShowing());
        // Confirming closes the guide and starts PermissionsActivity for a result; that activity
        // is then built from the captured intent to see what it requests.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4097, started.requestCode);
        assertEquals(PermissionsActivity.class.getName(), started.intent.getComponent().getClassName());
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, started.intent).setup().get();
        // Storage, phone state and fine location are requested, and coarse location, granted
        // above, is absent, so only permissions not yet held are asked for.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION}, shadowOf(permissions).getLastRequestedPermission().requestedPermissions);

        // Shown once: the next start shows neither the guide nor (policy accepted) the policy dialog.
        ShadowDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
        // With the guide marked as shown and the policy accepted, nothing is shown after 300 ms
        // and the first-start flag is off.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(again.isPolicyShowing());
    }

    @Test
    public void policyDialogDenyClosesTheAppAgreeStoresConsentAndAsksForPermissions() {
        SpUtil.helper.putBoolean("first_perm_requested", false);
        MainActivity denying = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The policy dialog appears after a short delay, so the main looper is idled for 200 ms
        // before the dialog is read.
        idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_dialog_text)).getText();
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
        dialog.findViewById(R.id.tv_policy_disagree).performClick();
        assertFalse(dialog.isShowing());
        // Disagreeing finishes the activity and writes consent to neither store; both stores are
        // checked because the app keeps consent in two places.
        assertTrue(denying.isFinishing());
        assertFalse(UserPrefs.isAgreed(app));
        assertFalse(PolicyUtils.INSTANCE.isPolicyAccepted(app));

        // The next start asks again; agree stores consent in both stores and goes on to permissions.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(200);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_policy_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(UserPrefs.isAgreed(app));
        assertTrue(PolicyUtils.INSTANCE.isPolicyAccepted(app));
        // Agreeing also initialises the SDK singleton, so SDK start-up follows only from given
        // consent.
        assertTrue(SdkInitializer.getInstance().isInitialized());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4097, started.requestCode);
        assertEquals(PermissionsActivity.class.getName(), started.intent.getComponent().getClassName());
        // PermissionsActivity's result ends the flow.
        assertTrue(activity.isPolicyShowing());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isPolicyShowing());
    }
}
