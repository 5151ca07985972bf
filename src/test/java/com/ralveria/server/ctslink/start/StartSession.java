/*
 * Drives the app inside Robolectric from a list of actions, keeping its own back stack of activity
 * controllers because Robolectric only records started activities and finishing flags. Each action
 * goes through act, and then settle runs the main looper in 100 ms steps. Each step calls update,
 * which answers permission requests the system would answer by itself, starts recorded activities
 * and finishes those marked finishing. Update also takes a picture when the top activity, its
 * window count or its pending request changes. Pictures are numbered by shots, and an action that
 * brought no new picture gets one named after it. Taps, drags and keys become events dispatched to
 * windows, so the app's own listeners handle them.
 */
package com.ralveria.server.ctslink.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * One run of the app (started by Start, not a test of its own): App from the manifest, the
 * launcher activity from the launcher intent, activities started, finished and given their
 * results as Android would, the main looper run on; a PNG and the visible texts of every screen
 * reached and after every user action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class StartSession {
    /** An activity on the back stack and who is waiting for its result. */
    private static final class Entry {
        /**
         * Moves the activity through its lifecycle; start and finish change activity state only
         * through this controller.
         */
        ActivityController<? extends Activity> controller;
        Activity activity;
        Activity caller;
        /**
         * A negative value means no result is wanted; finish delivers a result only for 0 and
         * above.
         */
        int requestCode = -1;
        /**
         * Set when an opaque activity on top stops this one, so returning to the top restarts it
         * before resuming it.
         */
        boolean stopped;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index 0 is the bottom and the last entry is the top; an empty stack means the app has
     * exited, and every loop stops on it.
     */
    private final List<Entry> stack = new ArrayList<>();
    private File out;
    /**
     * Counts the pictures taken so far; it numbers the files and lets run and settle tell whether
     * a new screen appeared.
     */
    private int shots;
    /**
     * Holds the number of toasts already reported, compared with Robolectric's running total to
     * spot a new one.
     */
    private int toasts;
    /**
     * Holds the newest toast text, drawn on the next picture and then cleared so it shows only
     * once.
     */
    private String toast;
    /**
     * Holds the top activity, its window count and its pending request at the last picture; a
     * different key in update triggers a new picture.
     */
    private String lastKey = "";
    /**
     * Robolectric keeps returning the last request made, so pendingPermissions hides this one once
     * it has been answered.
     */
    private ShadowActivity.PermissionsRequest answered;
    /** Permissions denied with "don't ask again": the system answers for them without a prompt. */
    private final Set<String> neverAsk = new HashSet<>();
    /** While offline: the network the device had, and the weather service it used. */
    private NetworkInfo network;
    /**
     * Non-null only while offline; it both marks that state and holds the address to restore.
     */
    private String serverUrl;

    @Test
    public void run() throws Exception {
        // Start joined the arguments with newlines; element 0 is the output folder.
        String[] args = System.getProperty(Start.ARGS).split("\n");
        out = new File(args[0]);
        if (Boolean.getBoolean(Start.DEBUGGABLE)) {
            // A debug build: the installed package carries the debuggable flag.
            app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        }
        // The manifest's launcher intent picks the first activity, as a tap on the home screen
        // would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("启动 " + launch.getComponent().getClassName());
        // Passing no caller and -1 means the launcher activity returns no result.
        start(launch, null, -1);
        update();
        // With atStart the loop runs the whole 10 s limit, so a splash delay and the screens after
        // it are reached.
        settle(true);
        if (shots == 0) {
            shoot("start");
        }
        for (int i = 1; i < args.length; i++) {
            String action = args[i];
            System.out.println("\n> " + action);
            // Once the last activity has finished, later actions are printed as skipped instead of
            // failing.
            if (stack.isEmpty()) {
                System.out.println("(应用已退出, 动作略过)");
                continue;
            }
            int before = shots;
            try {
                act(action);
            } catch (IllegalStateException | IllegalArgumentException e) {
                throw new AssertionError("动作 " + action + " 失败: " + e.getMessage());
            }
            settle(false);
            // An action that brought up no new screen still gets a picture, so every action has
            // one.
            if (shots == before && !stack.isEmpty()) {
                shoot(action);
            }
        }
        if (stack.isEmpty()) {
            System.out.println("(应用已退出)");
        }
    }

    private void act(String action) {
        // Read before the action, so grant or deny answers the request that was pending when the
        // action was given.
        ShadowActivity.PermissionsRequest request = pendingPermissions();
        if (action.equals("back")) {
            // Down and up go to the window that takes keys, so a focusable dialog or pop-up gets
            // back before the activity.
            View root = keyWindow();
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (action.startsWith("wait:")) {
            // The app's own code reads the wall clock (MainActivity's 2 s back window), so the
            // time passes for real as well as on the main looper.
            long ms = Long.parseLong(action.substring(5));
            pause(ms);
            advance(ms);
        } else if (request != null && (action.equals("grant") || action.equals("tap:允许"))) {
            answer(request, true, false);
        } else if (request != null && (action.equals("deny") || action.equals("tap:拒绝"))) {
            answer(request, false, false);
        } else if (request != null && action.equals("deny-always")) {
            answer(request, false, true);
        } else if (action.startsWith("tap:")) {
            tap(action.substring(4));
        } else if (action.startsWith("type:")) {
            type(action.substring(5));
        } else if (action.matches("swipe:(left|right)(:@id/.+)?")) {
            boolean left = action.startsWith("swipe:left");
            View pager = target(action, v -> v instanceof ViewPager2 || v instanceof ViewPager, "可滑动的翻页");
            // A quick drag over most of the width, as a finger flicks to the next page.
            drag(pager, left ? 0.85f : 0.15f, 0.5f, left ? 0.15f : 0.85f, 0.5f, 8, false);
        } else if (action.equals("pull")) {
            pull((RefreshLayout) target(action, v -> v instanceof RefreshLayout, "可下拉刷新的页面"));
        } else if (action.matches("scroll:(down|up|left|right)(:@id/.+)?")) {
            // Splitting on ':' gives scroll, then the direction, then any id parts, so index 1 is
            // always the direction.
            String way = action.split(":")[1];
            // Positive for down and right, matching the sign canScrollVertically and
            // canScrollHorizontally take, so the target must be able to scroll that way.
            int sign = way.equals("down") || way.equals("right") ? 1 : -1;
            boolean vertical = way.equals("down") || way.equals("up");
            View view = target(action, v -> vertical ? v.canScrollVertically(sign) : v.canScrollHorizontally(sign), "可滚动的内容");
            // A slow drag (the finger stops before it lifts, so nothing flings) over 60% of the view.
            float from = sign > 0 ? 0.8f : 0.2f;
            // The finger moves against the content: for down it goes from 0.8 to 0.2 of the
            // height, pushing the content up.
            drag(view, vertical ? 0.5f : from, vertical ? from : 0.5f, vertical ? 0.5f : 1 - from, vertical ? 1 - from : 0.5f, 12, true);
        } else if (action.startsWith("start:")) {
            startByName(action.substring(6));
        } else if (action.equals("offline") || action.equals("online")) {
            network(action.equals("online"));
        } else {
            // In run this becomes an AssertionError that fails the session.
            throw new IllegalArgumentException("未知动作: " + action);
        }
    }

    /**
     * The system permission prompt: grants or denies what is not granted yet, then hands the
     * results to the activity as the system does (which also ends its pending request). A denial
     * lets the app ask again and explain why; "don't ask again" (neverAsk) does not.
     */
    private void answer(ShadowActivity.PermissionsRequest request, boolean grant, boolean never) {
        // Recorded first, so pendingPermissions stops offering this request even if the dispatch
        // below throws.
        answered = request;
        String[] permissions = request.requestedPermissions;
        int[] results = new int[permissions.length];
        // Permissions granted already keep result 0, which is PERMISSION_GRANTED; only the others
        // change.
        for (int i = 0; i < permissions.length; i++) {
            if (app.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (grant) {
                shadowOf(app).grantPermissions(permissions[i]);
            } else {
                shadowOf(app).denyPermissions(permissions[i]);
                results[i] = PackageManager.PERMISSION_DENIED;
                // A rationale is shown after a plain deny and withheld after deny-always, for when
                // the app asks again.
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[i], !never);
                if (never) {
                    neverAsk.add(permissions[i]);
                }
            }
        }
        // The names and results arrays line up by index, under the extras Activity reads for
        // permission results.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        try {
            // Reached by reflection because the method is hidden; the who value marks the result
            // as a permission answer instead of an activity result.
            Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult",
                    String.class, int.class, int.class, Intent.class, String.class);
            dispatch.setAccessible(true);
            dispatch.invoke(top().activity, "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data, "permissions");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the system answers the request by itself: nothing in it is left to ask. */
    private boolean answeredBySystem(ShadowActivity.PermissionsRequest request) {
        // An empty request returns true, as does one holding only granted or never-ask
        // permissions; one permission that can still be asked makes the prompt show.
        for (String permission : request.requestedPermissions) {
            if (!neverAsk.contains(permission) && app.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Taps the first visible view of the top window whose text or description matches (or the
     * view "@id/<name>"), as a touch down and up at the centre of its visible area, or with
     * "@id/<name>@x,y" at that point of it (x and y as fractions of the area).
     */
    private void tap(String text) {
        float x = 0.5f;
        float y = 0.5f;
        Matcher point = Pattern.compile("(@id/.+)@([0-9.]+),([0-9.]+)").matcher(text);
        if (point.matches()) {
            text = point.group(1);
            x = Float.parseFloat(point.group(2));
            y = Float.parseFloat(point.group(3));
        }
        View view = null;
        // As a user would, waits (up to 5 s) for the text to show up, e.g. a list still loading.
        for (int waited = 0; view == null && waited <= 5000 && !stack.isEmpty(); waited += 100) {
            // Every try after the first sleeps 70 ms and runs 100 ms of looper time, giving at
            // most 51 lookups; an exited app ends the wait.
            if (waited > 0) {
                pause(70);
                advance(100);
            }
            // An @id/ name is looked up by id first; if that fails, the label search can still
            // match a clickable view's @id/ label.
            view = text.startsWith("@id/") ? findView(topWindow(), text) : null;
            // Tries exact text, then a prefix, then any substring, each over the whole tree, so a
            // view reading exactly Save wins over one reading Save draft.
            for (int match = 0; match < 3 && view == null && !stack.isEmpty(); match++) {
                view = find(topWindow(), text, match);
            }
        }
        if (view == null) {
            throw new IllegalStateException("屏幕上没有 \"" + text + "\"");
        }
        // A link in spanned text is clicked through its span's onClick, not by touch; the first
        // span whose text contains the search text wins.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                String part = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
                if (part.contains(text)) {
                    span.onClick(view);
                    return;
                }
            }
        }
        View clickable = view;
        // Climbs to the nearest clickable ancestor only to test enabled state; the touch still
        // lands on the matched view's area.
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        if (!clickable.isEnabled()) {
            // As on a device, a disabled view takes the touch without a click.
            System.out.println("(\"" + text + "\" 未启用, 点击无效)");
            return;
        }
        // The view under the finger gets it, touch listeners and gesture detectors included.
        drag(view, x, y, x, y, 0, false);
    }

    /** Types into @id/<name>=<text>, else the focused text field, else the first empty one. */
    private void type(String spec) {
        View field = null;
        String text = spec;
        // Only the first '=' splits the spec, so the typed text may itself contain '='.
        if (spec.startsWith("@id/") && spec.contains("=")) {
            text = spec.substring(spec.indexOf('=') + 1);
            field = findView(topWindow(), spec.substring(0, spec.indexOf('=')));
        } else {
            field = topWindow().findFocus();
            if (!(field instanceof EditText)) {
                // An empty id asks findView for the first visible EditText with no text.
                field = findView(topWindow(), "");
            }
        }
        if (!(field instanceof EditText) || !field.isEnabled()) {
            throw new IllegalStateException("屏幕上没有可输入的文本框 " + spec);
        }
        EditText edit = (EditText) field;
        edit.requestFocus();
        Editable editable = edit.getText();
        // Without a cursor the selection is -1 and becomes 0, so text goes at the start; a
        // selected range is replaced, as typing over it does.
        int start = Math.max(0, edit.getSelectionStart());
        int end = Math.max(start, edit.getSelectionEnd());
        editable.replace(start, end, text);
    }

    /** The visible view with the id name "@id/<name>", or with "" the first empty text field. */
    private static View findView(View root, String id) {
        // Searches depth-first, a parent before its children, over visible views only.
        return first(root, view -> id.isEmpty() ? view instanceof EditText && ((EditText) view).length() == 0
                : id.equals("@id/" + idName(view)));
    }

    private static String idName(View view) {
        try {
            // A view without an id, or with one not found in the resources, gives null instead of
            // throwing.
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    /** The view named in the action (its last part ":@id/<name>"), else the first visible one that fits. */
    private View target(String action, Predicate<View> fits, String what) {
        // For swipe:left:@id/pager, the name starts after the colon, giving @id/pager.
        int named = action.indexOf(":@id/");
        View view = named >= 0 ? findView(topWindow(), action.substring(named + 1)) : first(topWindow(), fits);
        if (view == null) {
            throw new IllegalStateException("屏幕上没有" + (named >= 0 ? " " + action.substring(named + 1) : what));
        }
        return view;
    }

    private static View first(View view, Predicate<View> fits) {
        // An invisible view hides its whole subtree: its children are never searched.
        if (!visible(view)) {
            return null;
        }
        if (fits.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = first(group.getChildAt(i), fits);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger drag over the view's visible area (points as fractions of it), as touch events to
     * its window, one move per 16 ms frame; with hold the finger rests before it lifts.
     */
    private void drag(View view, float fromX, float fromY, float toX, float toY, int steps, boolean hold) {
        Rect area = new Rect();
        // Fractions map onto the visible rectangle in root-view coordinates, so a partly hidden
        // view is touched where it shows.
        view.getGlobalVisibleRect(area);
        View root = view.getRootView();
        float x0 = area.left + area.width() * fromX;
        float y0 = area.top + area.height() * fromY;
        float x1 = area.left + area.width() * toX;
        float y1 = area.top + area.height() * toY;
        // Every event of one gesture shares this down time, which ties them into one gesture.
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, x0, y0);
        // With 8 steps each move goes 1/8 further, and i equal to steps lands exactly on the end
        // point.
        for (int i = 1; i <= steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            touch(root, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
        }
        // Repeating the last point after a 200 ms rest lets velocity tracking see the finger stop.
        if (hold) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            touch(root, down, MotionEvent.ACTION_MOVE, x1, y1);
        }
        // One more frame passes before the finger lifts at the end point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        touch(root, down, MotionEvent.ACTION_UP, x1, y1);
    }

    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch returns.
        event.recycle();
    }

    /** Pulls the refresh layout down and lets go, then runs on until the refresh has finished. */
    private void pull(RefreshLayout layout) {
        // Drags from 20% to 70% of the height over 20 frames and holds; the printed line tells
        // whether that started a refresh.
        drag(layout.getLayout(), 0.5f, 0.2f, 0.5f, 0.7f, 20, true);
        System.out.println(layout.getState() == RefreshState.None ? "(下拉未触发刷新)" : "(下拉刷新)");
        // Runs the looper for up to 10 s until the state returns to None.
        for (int waited = 0; waited < 10000 && layout.getState() != RefreshState.None && !stack.isEmpty(); waited += 100) {
            advance(100);
        }
    }

    /** Starts an activity of the manifest by its class name (whole, or the simple name), as "am start -n". */
    private void startByName(String name) {
        try {
            for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                // The first manifest activity whose name equals the given one or ends with '.'
                // plus it wins, so Main matches com.app.Main but not com.app.TheMain.
                if (info.name.equals(name) || info.name.endsWith("." + name)) {
                    // NEW_TASK is set as a shell start sets it; the null caller means no result
                    // comes back.
                    start(new Intent().setComponent(new ComponentName(app.getPackageName(), info.name))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("清单中没有活动 " + name);
    }

    /**
     * Airplane mode on or off: the active network the app's checks read, and the weather service
     * (a closed local port while offline, so its requests fail as they would).
     */
    private void network(boolean online) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Guarded by serverUrl, so going offline twice, or online while online, changes nothing
        // but the printed line.
        if (!online && serverUrl == null) {
            network = manager.getActiveNetworkInfo();
            serverUrl = System.getProperty("weather.server.url", "");
            shadowOf(manager).setActiveNetworkInfo(null);
            // Binding port 0 takes a free port, which closes when the try block ends, so requests
            // to the new address are refused.
            try (ServerSocket closed = new ServerSocket(0)) {
                System.setProperty("weather.server.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        } else if (online && serverUrl != null) {
            shadowOf(manager).setActiveNetworkInfo(network);
            System.setProperty("weather.server.url", serverUrl);
            serverUrl = null;
        }
        System.out.println(online ? "(网络已连接)" : "(飞行模式: 无网络)");
    }

    /** match 0: the whole text, 1: its start, 2: any part. */
    private View find(View view, String text, int match) {
        if (!visible(view)) {
            return null;
        }
        String own = label(view);
        // Only exact and prefix matching trim the label; substring matching uses it as it is.
        if (own != null && (match == 0 ? own.trim().equals(text) : match == 1 ? own.trim().startsWith(text) : own.contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view's text, else its description, else "@id/<name>" for a clickable view with an id. */
    private static String label(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view.getContentDescription() != null) {
            return view.getContentDescription().toString();
        }
        // Only clickable views that are not groups get an @id label, so an icon button without
        // text can still be tapped and listed.
        if (view.isClickable() && idName(view) != null && !(view instanceof ViewGroup)) {
            return "@id/" + idName(view);
        }
        return null;
    }

    private static boolean visible(View view) {
        // isShown requires the view and all its ancestors to be visible; the rectangle test drops
        // views with no on-screen area.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Runs the main looper on (1 s past the last new screen, past the splash's delay when at start
     * or on the splash, 10 s at most) and takes a picture whenever another screen comes up.
     */
    private void settle(boolean atStart) {
        long waited = 0;
        long quiet = 0;
        // Away from the start and the splash, the loop stops after 1 s without a new picture, and
        // 10 s always ends it. For example, a picture at 300 ms stops the loop at 1300 ms.
        while (!stack.isEmpty() && waited < 10000 && (quiet < 1000 || atStart || isSplash())) {
            int before = shots;
            advance(100);
            waited += 100;
            quiet = shots == before ? quiet + 100 : 0;
        }
    }

    private boolean isSplash() {
        // Compares only the simple class name, so any activity class named SplashActivity counts.
        return !stack.isEmpty() && top().activity.getClass().getSimpleName().equals("SplashActivity");
    }

    private void advance(long ms) {
        // Runs in steps of at most 100 ms, the last one shorter, so 250 ms runs 100, 100 and then
        // 50.
        for (long t = 0; t < ms && !stack.isEmpty(); t += 100) {
            // A little real time too, for the app's background work (database, weather server).
            pause(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
            // Update runs after every step, so activities started or finished are handled before
            // the next frame is drawn.
            update();
            frame();
        }
    }

    /**
     * Draws the top activity's windows once, as the device does every frame: Robolectric does not
     * draw by itself, and animations driven from drawing (computeScroll: the drawer) go on then.
     */
    private void frame() {
        if (!stack.isEmpty()) {
            // A 1x1 canvas is enough, since only the effects of drawing are wanted, not the
            // pixels.
            Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            for (View window : windows(top().activity)) {
                window.draw(canvas);
            }
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so the session carries on.
            Thread.currentThread().interrupt();
        }
    }

    /** Starts, finishes and resumes activities as the app asked, until nothing changes. */
    private void update() {
        boolean changed = true;
        // Repeats until a pass changes nothing, because starting or finishing one activity can
        // lead to another start or result.
        while (changed) {
            changed = false;
            // Draining the looper first records the app's posted work, such as a start from a
            // handler, before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest request = pendingPermissions();
            if (request != null && answeredBySystem(request)) {
                System.out.println("[系统权限请求] 已授予或不再询问, 无提示: " + String.join(", ", request.requestedPermissions));
                // Answering as deny-always leaves granted entries untouched, since answer skips
                // them, and denies never-ask ones with no prompt.
                answer(request, false, true);
                changed = true;
            }
            ShadowActivity.IntentForResult next;
            // Each recorded start is taken once, with the current top as caller, so a result can
            // come back to it.
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                start(next.intent, stack.isEmpty() ? null : top().activity, next.requestCode);
                changed = true;
            }
            // Walks from the top down, so removing entries does not shift the indexes still to
            // visit.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity.isFinishing()) {
                    finish(stack.get(i));
                    changed = true;
                }
            }
        }
        // When several toasts appear in one pass, only the latest is kept.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            toast = ShadowToast.getTextOfLatestToast();
            System.out.println("[Toast] " + toast);
        }
        // A new top activity, a window opening or closing, or a new permission request changes the
        // key, and a picture follows.
        String key = stack.isEmpty() ? "" : top().activity + "/" + windows(top().activity).size() + "/" + pendingPermissions();
        if (!key.equals(lastKey) && !stack.isEmpty()) {
            shoot(null);
        }
        lastKey = key;
    }

    private void start(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> type = activityClass(intent);
        // Intents for other packages, or without a component, are printed and ignored; the
        // permission-request intent is skipped quietly because pendingPermissions handles it.
        if (type == null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            System.out.println("[外部页面] " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData()));
        }
        if (type == null) {
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // Finishes entries from the top while any instance of the class remains, so the old
            // instance goes too. For example, starting B on A, B, C leaves A and then a new B.
            for (int i = stack.size() - 1; i >= 0 && stack.stream().anyMatch(e -> e.activity.getClass() == type); i--) {
                stack.get(i).activity.finish();
                finish(stack.get(i));
            }
        }
        Entry below = stack.isEmpty() ? null : top();
        if (below != null) {
            // The old top pauses before the new activity is created.
            below.controller.pause();
        }
        Entry entry = new Entry();
        entry.controller = Robolectric.buildActivity(type, intent);
        entry.activity = entry.controller.get();
        entry.caller = caller;
        entry.requestCode = requestCode;
        stack.add(entry);
        entry.controller.create();
        // An activity that finishes during onCreate is torn down at once and never started or
        // resumed.
        if (entry.activity.isFinishing()) {
            finish(entry);
            return;
        }
        entry.controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        // A translucent activity leaves the one below paused but not stopped, since that one still
        // shows.
        if (below != null && !translucent(entry.activity)) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        // Only intents with a component in this package map to a class; any other intent returns
        // null.
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Ends a finishing activity; its result goes to the activity that started it for one. */
    private void finish(Entry entry) {
        // Checked before removal, because only a departing top brings the activity below back.
        boolean wasTop = stack.indexOf(entry) == stack.size() - 1;
        stack.remove(entry);
        // An activity destroyed already is only taken off the stack.
        if (entry.activity.isDestroyed()) {
            return;
        }
        if (!entry.stopped) {
            entry.controller.pause();
        }
        // The result is delivered before the caller resumes, and only while the caller still
        // exists.
        if (entry.requestCode >= 0 && entry.caller != null && !entry.caller.isDestroyed()) {
            ShadowActivity finished = shadowOf(entry.activity);
            shadowOf(entry.caller).callOnActivityResult(entry.requestCode, finished.getResultCode(), finished.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            // An activity that was stopped is restarted before it is resumed.
            if (top().stopped) {
                top().stopped = false;
                top().controller.restart();
            }
            top().controller.resume();
        }
        // The finished activity stops only after the new top has resumed.
        if (!entry.stopped) {
            entry.controller.stop();
        }
        entry.controller.destroy();
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    private static boolean translucent(Activity activity) {
        // Read from the activity's theme, defaulting to false when the attribute is unset.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        boolean translucent = a.getBoolean(0, false);
        a.recycle();
        return translucent;
    }

    private ShadowActivity.PermissionsRequest pendingPermissions() {
        ShadowActivity.PermissionsRequest request = stack.isEmpty() ? null : shadowOf(top().activity).getLastRequestedPermission();
        // Compares by identity: the request object answered stays hidden, while any new request
        // shows.
        return request == answered ? null : request;
    }

    /** The windows of the activity: its own first, then its dialogs and pop-ups in their order. */
    private static List<View> windows(Activity activity) {
        List<View> result = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        result.add(decor);
        try {
            WindowManagerGlobal global = WindowManagerGlobal.getInstance();
            // Copies the private parallel lists of WindowManagerGlobal through reflection; the
            // same index in both lists is one window.
            List<View> views = new ArrayList<>(field(global, "mViews"));
            List<WindowManager.LayoutParams> params = new ArrayList<>(field(global, "mParams"));
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                // Dialogs carry the activity's token, pop-up windows its decor view's window token.
                IBinder token = params.get(i).token;
                // Hidden windows, and windows whose token belongs to another activity, are left
                // out.
                if (view != decor && view.getVisibility() == View.VISIBLE && token != null
                        && (token == activity.getWindow().getAttributes().token || token == decor.getWindowToken())) {
                    result.add(view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> field(Object owner, String name) throws ReflectiveOperationException {
        // Looks only at fields declared on the runtime class itself, not on its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (List<T>) field.get(owner);
    }

    private View topWindow() {
        List<View> windows = windows(top().activity);
        // Takes the window added last, the decor view when there are no others.
        return windows.get(windows.size() - 1);
    }

    /** The top window that takes keys (a pop-up that is not focusable does not). */
    private View keyWindow() {
        List<View> windows = windows(top().activity);
        // Stops above index 0, so the decor view is the fallback even when it is marked not
        // focusable.
        for (int i = windows.size() - 1; i > 0; i--) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) windows.get(i).getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                return windows.get(i);
            }
        }
        return windows.get(0);
    }

    /** Saves the screen as NN-Activity[-dialog].png and prints its visible texts. */
    private void shoot(String reason) {
        int first = stack.size() - 1;
        // Steps down past translucent activities so the picture includes what shows through them;
        // index 0 is used even if it is translucent.
        while (first > 0 && translucent(stack.get(first).activity)) {
            first--;
        }
        View base = stack.get(first).activity.getWindow().getDecorView();
        // At least 1 pixel, so a decor view that has not been laid out still gives a bitmap.
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painting white first means transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        List<String> texts = new ArrayList<>();
        boolean dialog = false;
        for (int i = first; i < stack.size(); i++) {
            for (View window : windows(stack.get(i).activity)) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if (params != null && params.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    dialog = true;
                    if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                        // Dims everything drawn so far; a dimAmount of 0.6 gives black at alpha
                        // 153 over the windows below.
                        canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
                    }
                }
                Rect frame = new Rect();
                // Places each window by its gravity and offsets; a centred 200x100 window on a
                // 720x1280 screen lands at 260, 590.
                Gravity.apply(params == null ? Gravity.TOP | Gravity.START : params.gravity, window.getWidth(), window.getHeight(),
                        new Rect(0, 0, width, height), params == null ? 0 : params.x, params == null ? 0 : params.y, frame);
                canvas.save();
                canvas.translate(frame.left, frame.top);
                window.draw(canvas);
                canvas.restore();
                collect(window, texts);
            }
        }
        ShadowActivity.PermissionsRequest request = pendingPermissions();
        if (request != null) {
            List<String> lines = new ArrayList<>();
            lines.add("允许应用使用以下权限?");
            for (String permission : request.requestedPermissions) {
                // Keeps only the part after the last dot, so a full permission constant shows its
                // short name.
                lines.add(permission.substring(permission.lastIndexOf('.') + 1));
            }
            lines.add("拒绝        允许");
            // The prompt is only painted onto the picture, centred and with dimming; no window
            // exists for it.
            box(canvas, width, height, lines, height / 2, true);
            // The texts get only the permission names, without the header line or the button line.
            texts.add("[系统权限请求] " + String.join(", ", lines.subList(1, lines.size() - 1)) + " (动作: grant / deny)");
        }
        if (toast != null) {
            box(canvas, width, height, List.of(toast), height * 4 / 5, false);
            texts.add("[Toast] " + toast);
            // Clearing the toast keeps it to one picture.
            toast = null;
        }
        // shots rises before formatting, so the first file is 01; any window of another type adds
        // -dialog.
        String name = String.format("%02d-%s%s.png", ++shots, top().activity.getClass().getSimpleName(), dialog ? "-dialog" : "");
        try (FileOutputStream stream = new FileOutputStream(new File(out, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("== " + name + (reason == null ? "" : "  (" + reason + ")"));
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // Updating the key here keeps update from taking a second picture of the same state.
        lastKey = top().activity + "/" + windows(top().activity).size() + "/" + request;
    }

    /** A plain box with lines of text: the system permission prompt, or a toast. */
    private void box(Canvas canvas, int width, int height, List<String> lines, int centerY, boolean dim) {
        float density = app.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(16 * density);
        if (dim) {
            canvas.drawColor(Color.argb(150, 0, 0, 0));
        }
        float line = 28 * density;
        // The box is lines times 28 dp plus 24 dp high, centred on centerY: three lines at density
        // 2 give 216 px, with top at centerY minus 108.
        float top = centerY - lines.size() * line / 2 - 12 * density;
        paint.setColor(dim ? Color.WHITE : Color.argb(220, 50, 50, 50));
        canvas.drawRoundRect(width * 0.1f, top, width * 0.9f, top + lines.size() * line + 24 * density, 12 * density, 12 * density, paint);
        paint.setColor(dim ? Color.BLACK : Color.WHITE);
        for (int i = 0; i < lines.size(); i++) {
            // Prompt lines start at 15% of the width; toast lines are centred by their measured
            // width.
            float x = dim ? width * 0.15f : (width - paint.measureText(lines.get(i))) / 2;
            // Three quarters of a line down puts each baseline inside its line's band.
            canvas.drawText(lines.get(i), x, top + 12 * density + (i + 0.75f) * line, paint);
        }
    }

    /** Texts and descriptions of the views a user can see, in the order of the view tree. */
    private static void collect(View view, List<String> texts) {
        if (!visible(view)) {
            return;
        }
        String label = label(view);
        // Newlines become spaces, so every label prints on one line.
        String text = label == null ? "" : label.trim().replace('\n', ' ');
        // A bottom-bar item holds its label twice (small and large, one scaled away).
        boolean twice = !texts.isEmpty() && texts.get(texts.size() - 1).equals(text);
        if (!text.isEmpty() && !twice) {
            texts.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
