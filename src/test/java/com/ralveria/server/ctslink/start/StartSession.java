package com.ralveria.server.ctslink.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        ActivityController<? extends Activity> controller;
        Activity activity;
        Activity caller;
        int requestCode = -1;
        boolean stopped;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    private File out;
    private int shots;
    private int toasts;
    private String toast;
    private String lastKey = "";
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        String[] args = System.getProperty(Start.ARGS).split("\n");
        out = new File(args[0]);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("启动 " + launch.getComponent().getClassName());
        start(launch, null, -1);
        update();
        settle(true);
        if (shots == 0) {
            shoot("start");
        }
        for (int i = 1; i < args.length; i++) {
            String action = args[i];
            System.out.println("\n> " + action);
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
            if (shots == before && !stack.isEmpty()) {
                shoot(action);
            }
        }
        if (stack.isEmpty()) {
            System.out.println("(应用已退出)");
        }
    }

    private void act(String action) {
        ShadowActivity.PermissionsRequest request = pendingPermissions();
        if (action.equals("back")) {
            View root = topWindow();
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (action.startsWith("wait:")) {
            // The app's own code reads the wall clock (MainActivity's 2 s back window), so the
            // time passes for real as well as on the main looper.
            long ms = Long.parseLong(action.substring(5));
            pause(ms);
            advance(ms);
        } else if (request != null && (action.equals("grant") || action.equals("tap:允许"))) {
            answer(request, true);
        } else if (request != null && (action.equals("deny") || action.equals("tap:拒绝"))) {
            answer(request, false);
        } else if (action.startsWith("tap:")) {
            tap(action.substring(4));
        } else {
            throw new IllegalArgumentException("未知动作: " + action);
        }
    }

    /** The system permission prompt: grants or denies, then hands the results to the activity. */
    private void answer(ShadowActivity.PermissionsRequest request, boolean grant) {
        answered = request;
        String[] permissions = request.requestedPermissions;
        int[] results = new int[permissions.length];
        if (grant) {
            shadowOf(app).grantPermissions(permissions);
        } else {
            shadowOf(app).denyPermissions(permissions);
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        top().activity.onRequestPermissionsResult(request.requestCode, permissions, results);
    }

    /** Clicks the first visible view of the top window whose text or description matches. */
    private void tap(String text) {
        View view = null;
        // As a user would, waits (up to 5 s) for the text to show up, e.g. a list still loading.
        for (int waited = 0; view == null && waited <= 5000 && !stack.isEmpty(); waited += 100) {
            if (waited > 0) {
                pause(70);
                advance(100);
            }
            for (int match = 0; match < 3 && view == null && !stack.isEmpty(); match++) {
                view = find(topWindow(), text, match);
            }
        }
        if (view == null) {
            throw new IllegalStateException("屏幕上没有 \"" + text + "\"");
        }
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
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** match 0: the whole text, 1: its start, 2: any part. */
    private View find(View view, String text, int match) {
        if (!visible(view)) {
            return null;
        }
        String own = label(view);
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
        if (view.isClickable() && view.getId() != View.NO_ID && !(view instanceof ViewGroup)) {
            try {
                return "@id/" + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                return null;
            }
        }
        return null;
    }

    private static boolean visible(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Runs the main looper on (at least 1 s, past the splash's delay when at start or on the splash)
     * and takes a picture whenever another screen comes up.
     */
    private void settle(boolean atStart) {
        long waited = 0;
        while (!stack.isEmpty() && (waited < 1000 || ((atStart || isSplash()) && waited < 10000))) {
            advance(100);
            waited += 100;
        }
    }

    private boolean isSplash() {
        return !stack.isEmpty() && top().activity.getClass().getSimpleName().equals("SplashActivity");
    }

    private void advance(long ms) {
        for (long t = 0; t < ms && !stack.isEmpty(); t += 100) {
            // A little real time too, for the app's background work (database, weather server).
            pause(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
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
            Thread.currentThread().interrupt();
        }
    }

    /** Starts, finishes and resumes activities as the app asked, until nothing changes. */
    private void update() {
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                start(next.intent, stack.isEmpty() ? null : top().activity, next.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity.isFinishing()) {
                    finish(stack.get(i));
                    changed = true;
                }
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            toast = ShadowToast.getTextOfLatestToast();
            System.out.println("[Toast] " + toast);
        }
        String key = stack.isEmpty() ? "" : top().activity + "/" + windows(top().activity).size() + "/" + pendingPermissions();
        if (!key.equals(lastKey) && !stack.isEmpty()) {
            shoot(null);
        }
        lastKey = key;
    }

    private void start(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> type = activityClass(intent);
        if (type == null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            System.out.println("[外部页面] " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData()));
        }
        if (type == null) {
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0 && stack.stream().anyMatch(e -> e.activity.getClass() == type); i--) {
                stack.get(i).activity.finish();
                finish(stack.get(i));
            }
        }
        Entry below = stack.isEmpty() ? null : top();
        if (below != null) {
            below.controller.pause();
        }
        Entry entry = new Entry();
        entry.controller = Robolectric.buildActivity(type, intent);
        entry.activity = entry.controller.get();
        entry.caller = caller;
        entry.requestCode = requestCode;
        stack.add(entry);
        entry.controller.create();
        if (entry.activity.isFinishing()) {
            finish(entry);
            return;
        }
        entry.controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        if (below != null && !translucent(entry.activity)) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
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
        boolean wasTop = stack.indexOf(entry) == stack.size() - 1;
        stack.remove(entry);
        if (entry.activity.isDestroyed()) {
            return;
        }
        if (!entry.stopped) {
            entry.controller.pause();
        }
        if (entry.requestCode >= 0 && entry.caller != null && !entry.caller.isDestroyed()) {
            ShadowActivity finished = shadowOf(entry.activity);
            shadowOf(entry.caller).callOnActivityResult(entry.requestCode, finished.getResultCode(), finished.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            if (top().stopped) {
                top().stopped = false;
                top().controller.restart();
            }
            top().controller.resume();
        }
        if (!entry.stopped) {
            entry.controller.stop();
        }
        entry.controller.destroy();
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    private static boolean translucent(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        boolean translucent = a.getBoolean(0, false);
        a.recycle();
        return translucent;
    }

    private ShadowActivity.PermissionsRequest pendingPermissions() {
        ShadowActivity.PermissionsRequest request = stack.isEmpty() ? null : shadowOf(top().activity).getLastRequestedPermission();
        return request == answered ? null : request;
    }

    /** The windows of the activity: its own first, then its dialogs and pop-ups in their order. */
    private static List<View> windows(Activity activity) {
        List<View> result = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        result.add(decor);
        try {
            WindowManagerGlobal global = WindowManagerGlobal.getInstance();
            List<View> views = new ArrayList<>(field(global, "mViews"));
            List<WindowManager.LayoutParams> params = new ArrayList<>(field(global, "mParams"));
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                if (view != decor && view.getVisibility() == View.VISIBLE && params.get(i).token != null
                        && params.get(i).token == activity.getWindow().getAttributes().token) {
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
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (List<T>) field.get(owner);
    }

    private View topWindow() {
        List<View> windows = windows(top().activity);
        return windows.get(windows.size() - 1);
    }

    /** Saves the screen as NN-Activity[-dialog].png and prints its visible texts. */
    private void shoot(String reason) {
        int first = stack.size() - 1;
        while (first > 0 && translucent(stack.get(first).activity)) {
            first--;
        }
        View base = stack.get(first).activity.getWindow().getDecorView();
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<String> texts = new ArrayList<>();
        boolean dialog = false;
        for (int i = first; i < stack.size(); i++) {
            for (View window : windows(stack.get(i).activity)) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if (params != null && params.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    dialog = true;
                    if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                        canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
                    }
                }
                Rect frame = new Rect();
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
                lines.add(permission.substring(permission.lastIndexOf('.') + 1));
            }
            lines.add("拒绝        允许");
            box(canvas, width, height, lines, height / 2, true);
            texts.add("[系统权限请求] " + String.join(", ", lines.subList(1, lines.size() - 1)) + " (动作: grant / deny)");
        }
        if (toast != null) {
            box(canvas, width, height, List.of(toast), height * 4 / 5, false);
            texts.add("[Toast] " + toast);
            toast = null;
        }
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
        float top = centerY - lines.size() * line / 2 - 12 * density;
        paint.setColor(dim ? Color.WHITE : Color.argb(220, 50, 50, 50));
        canvas.drawRoundRect(width * 0.1f, top, width * 0.9f, top + lines.size() * line + 24 * density, 12 * density, 12 * density, paint);
        paint.setColor(dim ? Color.BLACK : Color.WHITE);
        for (int i = 0; i < lines.size(); i++) {
            float x = dim ? width * 0.15f : (width - paint.measureText(lines.get(i))) / 2;
            canvas.drawText(lines.get(i), x, top + 12 * density + (i + 0.75f) * line, paint);
        }
    }

    /** Texts and descriptions of the views a user can see, in the order of the view tree. */
    private static void collect(View view, List<String> texts) {
        if (!visible(view)) {
            return;
        }
        String label = label(view);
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
