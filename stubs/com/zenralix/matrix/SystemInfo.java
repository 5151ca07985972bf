// Stand-in for com.zenralix.matrix.SystemInfo of a company-private device/utility library. The
// one-letter names are the library's own (obfuscated) names, kept because callers use them.
package com.zenralix.matrix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

public final class SystemInfo {
    private SystemInfo() {
    }

    /** True when this process carries the package name (no ":suffix" process). */
    public static boolean isMainProcess(Context context) {
        String processName = null;
        if (Build.VERSION.SDK_INT >= 28) {
            processName = android.app.Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                    }
                }
            }
        }
        return processName == null || processName.equals(context.getPackageName());
    }

    /** Whether the activity is alive: not null, not finishing and not destroyed. */
    public static boolean u(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Status bar height in pixels. */
    public static int j(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Android ID of the device. */
    @SuppressLint("HardwareIds")
    public static String h(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** User dimension: a stable bucket 0..99 of this device, derived from the Android ID. */
    public static int q(Context context) {
        return (h(context).hashCode() & Integer.MAX_VALUE) % 100;
    }

    /** Moves the view below the status bar by adding its height to the top padding. */
    public static void c(View view) {
        d(view, false);
    }

    /**
     * Moves the view below the status bar: adds the status bar height to the top margin when
     * asMargin is true, else to the top padding.
     */
    public static void d(View view, boolean asMargin) {
        if (view == null) {
            return;
        }
        int statusBar = j(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (asMargin && params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.topMargin += statusBar;
            view.setLayoutParams(margins);
        } else {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Screen width in pixels. */
    public static int o(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Whether a network connection is available. */
    @SuppressWarnings("deprecation")
    public static boolean a(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
