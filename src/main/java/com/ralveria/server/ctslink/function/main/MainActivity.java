/*
 * Hosts the main screen. A bottom bar switches between the weather, 15-day forecast and
 * air-quality fragments, and a left drawer holds the city list. Tab fragments are built on first
 * use, cached in fragments under their tab name, and then shown or hidden rather than replaced;
 * currentTab names the visible one. Each onStart calls checkPermissions, which shows either the
 * permission guide or the policy dialog. Both paths launch PermissionsActivity with request code
 * 4097, and its result reloads the cached home fragment. City-list callbacks close the drawer and
 * refresh the home fragment.
 */
package com.ralveria.server.ctslink.function.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenralix.matrix.SystemInfo;
import com.ralveria.server.ctslink.BuildConfig;
import com.ralveria.server.ctslink.R;
import com.ralveria.server.ctslink.common.base.BaseActivity;
import app.databinding.DrawerMainBinding;
import com.ralveria.server.ctslink.dialog.PolicyDialog;
import com.ralveria.server.ctslink.function.air.AirMainFragment;
import com.ralveria.server.ctslink.function.city.AddWeatherFragment;
import com.ralveria.server.ctslink.function.home.HomeFragment;
import com.ralveria.server.ctslink.function.permission.PermissionGuideDialog;
import com.ralveria.server.ctslink.function.permission.PermissionsActivity;
import app.ui.empty.EmptyViewModel;
import app.forecast.fifteen.Forecast15DayFragment;
import com.ralveria.server.ctslink.util.LocationUtil;
import app.util.PermissionHelper;
import app.util.SpUtil;
import app.util.analytics.EventTracker;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MainActivity extends BaseActivity<EmptyViewModel, DrawerMainBinding> implements AddWeatherFragment.CityListCallback {
    public static final Companion Companion = new Companion();
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It is 0 until then,
     * so the first press can never finish the activity.
     */
    public long lastBackPressTime;
    /**
     * Both the guide dialog and PolicyConfirmListener read this array and hand copies of it to
     * PermissionsActivity.
     */
    public final String[] requiredPermissions;
    /**
     * Set to true when checkPermissions starts the guide or the policy flow. It is cleared only
     * when request 4097 returns in onActivityResult, and isPolicyShowing reports it.
     */
    public boolean permissionRequested;
    public PolicyDialog policyDialog;
    /**
     * Starts empty, so the first switchTab never matches it and finds no old fragment to hide.
     */
    public String currentTab;
    /**
     * Tab fragments keyed by tab name. A lookup for "weather" returns null until that tab has been
     * shown once, and until then the home-fragment helpers below do nothing.
     */
    public final Map<String, Fragment> fragments;
    /**
     * Drawable resource used for the bar on the weather tab. It stays 0 until
     * setBottomBarBackground is called, and while it is 0 switchTab skips restyling unless
     * refreshStyle is true.
     */
    public int bottomBarBackground;

    public MainActivity() {
        this.requiredPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        this.currentTab = "";
        this.fragments = new LinkedHashMap<>();
    }

    /**
     * Static accessor that PolicyConfirmListener and the anonymous listeners here use to reach the
     * permission array.
     */
    public static final String[] getRequiredPermissions(MainActivity activity) {
        return activity.requiredPermissions;
    }

    /**
     * Lets the delayed Runnable in checkPermissions open the policy dialog.
     */
    public static final void callShowPolicyDialog(MainActivity activity) {
        activity.showPolicyDialog();
    }

    @Override
    public Class<EmptyViewModel> getViewModelClass() {
        return EmptyViewModel.class;
    }

    @Override
    public void initView() {
        setupBottomNav();
        setupNavigationListener();
    }

    public final void closeDrawer() {
        getBinding().drawer.closeDrawer(Gravity.LEFT);
    }

    public final void setupBottomNav() {
        EventTracker.clickTracker.track("event_home_show");
        getBinding().llBottomBar.setItemIconTintList(null);
        // The item listener is not attached yet, so neither this call nor the selection below
        // triggers a second switch. Because bottomBarBackground is still 0 and refreshStyle is
        // false, no bar styling is applied.
        switchTab$default(this, "weather", null, false, 6, null);
        getBinding().llBottomBar.setSelectedItemId(getBinding().llBottomBar.getMenu().getItem(0).getItemId());
        addWeatherFragment();
        // Without fine location the home fragment is not asked to load here. It is refreshed
        // later, when a permission request returns in onActivityResult.
        if (LocationUtil.INSTANCE.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            refreshWeatherFragment();
        }
    }

    public final void setupNavigationListener() {
        getBinding().llBottomBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public final boolean onNavigationItemSelected(MenuItem menuItem) {
                // Each known item maps to one tab name. The listener reports every selection as
                // handled, and switchTab ignores a repeat of the current tab.
                int itemId = menuItem.getItemId();
                if (itemId != R.id.air_quality) {
                    if (itemId == R.id.forecast_15_day) {
                        switchTab$default(MainActivity.this, "forecast_15_day", null, false, 6, null);
                    } else if (itemId == R.id.weather) {
                        switchTab$default(MainActivity.this, "weather", null, false, 6, null);
                    }
                } else {
                    switchTab$default(MainActivity.this, "air_quality", null, false, 6, null);
                }
                return true;
            }
        });
    }

    public final boolean isPolicyShowing() {
        return this.permissionRequested;
    }

    public final void addWeatherFragment() {
        // Runs 500 ms later on the root view's queue, after initView has returned. The replace
        // call removes whatever fragment already sits in card_weather_info.
        getBinding().getRoot().postDelayed(new Runnable() {

            @Override
            public final void run() {
                FragmentTransaction transaction = MainActivity.this.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.card_weather_info, AddWeatherFragment.Companion.newInstance());
                transaction.commit();
            }
        }, 500L);
    }

    public final void refreshWeatherFragment() {
        Fragment homeFragment = this.fragments.get("weather");
        // Acts only once the weather tab has been created and holds a HomeFragment; otherwise
        // nothing happens.
        if (homeFragment instanceof HomeFragment home) {
            home.checkLocationAndLoad();
        }
    }

    public final void checkPermissions() {
        PolicyDialog currentDialog = this.policyDialog;
        // This runs on every onStart and may post a new dialog, so a policy dialog left from an
        // earlier start is dismissed first.
        if (currentDialog != null && currentDialog.isDialogShowing()) {
            currentDialog.dismissDialog();
        }

        // With the build flag on, the guide path runs only while the stored preference is true.
        // The preference defaults to true and is written false right after the guide is shown.
        if (BuildConfig.PREPOSITION_POLICY && SpUtil.helper.getBoolean("first_perm_requested", true)) {
            this.permissionRequested = true;
            showPermissionGuide();
            SpUtil.helper.putBoolean("first_perm_requested", false);
        } else if (LocationUtil.INSTANCE.shouldRequestLocation(this)) {
            this.permissionRequested = true;
            getBinding().getRoot().postDelayed(new Runnable() {

                @Override
                public final void run() {
                    MainActivity.callShowPolicyDialog(MainActivity.this);
                }
            }, 200L);
        }
    }

    public final void openAddCityPage() {
        getBinding().drawer.openDrawer(Gravity.LEFT);
        EventTracker.clickTracker.track("event_add_city_page_show");
    }

    public final void updateHomeFragment() {
        Fragment homeFragment = this.fragments.get("weather");
        if (homeFragment instanceof HomeFragment home) {
            home.refreshWeather();
        }
    }

    @SuppressLint({"ResourceType"})
    public final void switchTab(String tab, String source, boolean refreshStyle) {
        // Reselecting the visible tab does nothing: no tracking event and no transaction. This
        // also absorbs a listener call for a tab that was already switched to.
        if (tab.equals(this.currentTab)) {
            return;
        }
        // Hash codes of "forecast_15_day", "weather" and "air_quality"
        switch (tab.hashCode()) {
            case -986310203:
                if (tab.equals("forecast_15_day")) {
                    EventTracker clickTracker = EventTracker.clickTracker;
                    // A null or empty source is logged as "tab". For example, a bottom-bar tap
                    // passes null and records location=tab.
                    if (TextUtils.isEmpty(source)) {
                        source = "tab";
                    }
                    clickTracker.trackWithLocation("event_15forecast_click", "location", source);
                    break;
                }
                break;
            case 1223440372:
                if (tab.equals("weather")) {
                    EventTracker.clickTracker.track("event_home_click");
                    break;
                }
                break;
            case 1453389578:
                if (tab.equals("air_quality")) {
                    EventTracker clickTracker2 = EventTracker.clickTracker;
                    if (TextUtils.isEmpty(source)) {
                        source = "tab";
                    }
                    clickTracker2.trackWithLocation("event_air_quality_click", "location", source);
                    break;
                }
                break;
        }
        Fragment newFragment = this.fragments.get(tab);
        // On the first switch oldFragment is null, because currentTab is empty.
        Fragment oldFragment = this.fragments.get(this.currentTab);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is built only on the first visit to a tab and then cached. Any other name,
        // including a string whose hash matches one of the cases, gets a HomeFragment.
        if (newFragment == null) {
            switch (tab.hashCode()) {
                case -986310203:
                    if (tab.equals("forecast_15_day")) {
                        newFragment = Forecast15DayFragment.Factory.newInstance(null);
                        break;
                    } else
                        newFragment = HomeFragment.Companion.newInstance(null);
                    break;
                case 1223440372:
                    if (tab.equals("weather")) {
                        newFragment = HomeFragment.Companion.newInstance(null);
                        break;
                    } else
                        newFragment = HomeFragment.Companion.newInstance(null);
                    break;
                case 1453389578:
                    if (tab.equals("air_quality")) {
                        newFragment = new AirMainFragment();
                        break;
                    } else
                        newFragment = HomeFragment.Companion.newInstance(null);
                    break;
                default:
                    newFragment = HomeFragment.Companion.newInstance(null);
                    break;
            }
            this.fragments.put(tab, newFragment);
        }

        // Each fragment is added to card_weather_fragment once and afterwards only shown or
        // hidden, so its view and state survive tab changes.
        if (!newFragment.isAdded()) {
            transaction.add(R.id.card_weather_fragment, newFragment);
        }
        transaction.show(newFragment);

        if (oldFragment != null) {
            transaction.hide(oldFragment);
        }
        transaction.commit();
        this.currentTab = tab;

        // A second transaction caps the lifecycles: the shown tab may reach RESUMED while the
        // hidden one is held at STARTED, so only the visible fragment is resumed. It commits
        // allowing state loss, so it does not throw after the state has been saved.
        FragmentTransaction lifecycleTransaction = getSupportFragmentManager().beginTransaction();
        lifecycleTransaction.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED);
        if (oldFragment != null) {
            lifecycleTransaction.setMaxLifecycle(oldFragment, Lifecycle.State.STARTED);
        }
        lifecycleTransaction.commitAllowingStateLoss();

        // Styling is skipped only when no background was ever set and refreshStyle is false. If
        // refreshStyle is true while the background is 0, setBackgroundResource(0) on the weather
        // tab removes the bar background.
        if (this.bottomBarBackground == 0 && !refreshStyle) {
            return;
        }

        // The weather tab uses the custom background, primary text colour and selected icons;
        // other tabs get a white bar and the plain icons.
        if (TextUtils.equals("weather", tab)) {
            getBinding().llBottomBar.setBackgroundResource(this.bottomBarBackground);
            getBinding().llBottomBar.setItemTextColor(AppCompatResources.getColorStateList(this, R.color.colorTextPrimary));
            getBinding().drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            updateBottomNavIcons(true);
        } else {
            getBinding().llBottomBar.setBackgroundColor(Color.WHITE);
            getBinding().llBottomBar.setItemTextColor(AppCompatResources.getColorStateList(this, R.color.bottom_nav_item_color));
            // Locking the drawer closed blocks swipe gestures off the weather tab, but
            // programmatic openDrawer calls such as openAddCityPage still work.
            getBinding().drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            updateBottomNavIcons(false);
        }
    }

    // Bits of mask mark the arguments that take their default value
    public static void switchTab$default(MainActivity mainActivity, String tab, String source, boolean refreshStyle, int mask, Object marker) {
        // Mask 6 from the tab listeners resets source to null and refreshStyle to false. Mask 4
        // from setSelectedItemFragment keeps the caller's source.
        if ((mask & 2) != 0) {
            source = null;
        }
        if ((mask & 4) != 0) {
            refreshStyle = false;
        }
        mainActivity.switchTab(tab, source, refreshStyle);
    }

    /**
     * Stores the resource so later weather-tab switches reapply it, and also applies it at once,
     * whatever tab is showing.
     */
    public final void setBottomBarBackground(int backgroundRes) {
        this.bottomBarBackground = backgroundRes;
        getBinding().llBottomBar.setBackgroundResource(backgroundRes);
    }

    @SuppressLint("LogNotTimber")
    public final void setSelectedItemFragment(int index, String source) {
        String message = "setSelectedItemFragment() called with: index = " + index;
        int tempIndex = index;
        // Clamps the index to the last menu item; for example, with a three-item menu, index 5
        // selects item 2.
        if (tempIndex >= getBinding().llBottomBar.getMenu().size()) {
            tempIndex = getBinding().llBottomBar.getMenu().size() - 1;
        }
        // Index 3 first switches to air quality so the caller's source is tracked. If the
        // selection below names that same tab, the listener's switchTab returns early because
        // currentTab already matches.
        if (index == 3) {
            switchTab$default(this, "air_quality", source, false, 4, null);
        }
        // setSelectedItemId notifies the listener attached in setupNavigationListener, which
        // switches tabs according to the item id.
        getBinding().llBottomBar.setSelectedItemId(getBinding().llBottomBar.getMenu().getItem(tempIndex).getItemId());
    }

    public final void setSelectedItemFragment(int index) {
        // Mask 2 makes the source an empty string, which switchTab logs as "tab".
        setSelectedItemFragment$default(this, index, null, 2, null);
    }

    public static void setSelectedItemFragment$default(MainActivity mainActivity, int index, String source, int mask, Object marker) {
        if ((mask & 2) != 0) {
            source = "";
        }
        mainActivity.setSelectedItemFragment(index, source);
    }

    public final void showPermissionGuide() {
        PermissionGuideDialog guideDialog = new PermissionGuideDialog(this);
        guideDialog.setConfirmListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                guideDialog.dismissDialog();
                MainActivity mainActivity = MainActivity.this;
                String[] permissions = MainActivity.getRequiredPermissions(mainActivity);
                // PermissionsActivity opens only when PermissionHelper.shouldRequestPermissions
                // returns true for the array. Its result comes back to onActivityResult with code
                // 4097.
                if (PermissionHelper.shouldRequestPermissions(mainActivity, Arrays.copyOf(permissions, permissions.length))) {
                    String[] permissions2 = MainActivity.getRequiredPermissions(MainActivity.this);
                    PermissionsActivity.startPermissionActivity(MainActivity.this, false, 4097, Arrays.copyOf(permissions2, permissions2.length));
                }
            }
        });
        guideDialog.showDialog();
    }

    public final void showPolicyDialog() {
        // Outside the main process nothing is shown, and policyDialog keeps its previous value.
        if (!SystemInfo.isMainProcess(this)) {
            return;
        }
        EventTracker.clickTracker.track("policy_dialog_show");
        PolicyDialog policyDialogNew = new PolicyDialog(this);
        this.policyDialog = policyDialogNew;
        // The confirm listener records agreement and may start the permission request, while the
        // deny listener finishes this activity. Each listener dismisses the dialog itself.
        policyDialogNew.setOnConfirmListener(new PolicyConfirmListener(policyDialogNew, this));

        policyDialogNew.setOnDenyListener(new PolicyDenyListener(policyDialogNew, this));

        policyDialogNew.showDialog();
    }

    @Override
    public void onCityCountChanged(int position) {
        closeDrawer();
    }

    public final void updateBottomNavIcons(boolean isSelected) {
        // True installs the selected icon set and false the plain one; all three items change
        // together.
        if (isSelected) {
            getBinding().llBottomBar.getMenu().findItem(R.id.weather).setIcon(R.mipmap.ic_weather_selected);
            getBinding().llBottomBar.getMenu().findItem(R.id.forecast_15_day).setIcon(R.mipmap.ic_15_forecast_selected);
            getBinding().llBottomBar.getMenu().findItem(R.id.air_quality).setIcon(R.mipmap.ic_air_quality_selected);
            return;
        }
        getBinding().llBottomBar.getMenu().findItem(R.id.weather).setIcon(R.mipmap.ic_weather);
        getBinding().llBottomBar.getMenu().findItem(R.id.forecast_15_day).setIcon(R.mipmap.ic_15_forecast);
        getBinding().llBottomBar.getMenu().findItem(R.id.air_quality).setIcon(R.mipmap.ic_air_quality);
    }

    @Override
    public void onCityListChanged() {
        closeDrawer();
        updateHomeFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 4097, used by both permission launches, clears permissionRequested and reloads
        // the home fragment. Request 4098 only reloads it.
        if (requestCode == 4097) {
            this.permissionRequested = false;
            refreshWeatherFragment();
        } else if (requestCode == 4098) {
            refreshWeatherFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise two presses less than 2000 ms apart finish
        // the activity: presses at 10000 and 11500 ms exit, while presses at 10000 and 12500 ms
        // show the toast again and restart the window.
        if (getBinding().drawer.isDrawerOpen(Gravity.LEFT)) {
            closeDrawer();
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastBackPressTime < 2000) {
            finish();
        } else {
            this.lastBackPressTime = currentTime;
            me.drakeet.support.toast.ToastCompat.makeText(this, "再次点击退出应用", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the cached tab fragments and any policy dialog, so this activity no longer
        // references them.
        this.fragments.clear();
        if (this.policyDialog != null) {
            this.policyDialog.dismissDialog();
        }
        this.policyDialog = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go only to the cached home fragment; nothing happens if the weather
        // tab was never created.
        Fragment homeFragment = this.fragments.get("weather");
        if (homeFragment instanceof HomeFragment home) {
            home.handlePermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returns from other activities, so the dialog checks are
        // repeated each time.
        checkPermissions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, MainActivity.class);
            // Activities stacked above an existing MainActivity are cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
