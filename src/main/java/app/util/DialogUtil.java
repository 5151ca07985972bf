/*
 * Both entry points find the Activity behind the dialog's context by unwrapping ContextWrapper
 * layers, then check that activity's state. A context with no Activity behind it, such as the
 * application, counts as alive and not destroyed.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows a dialog only while its activity is neither finishing nor destroyed, and dismisses it only
 * while the activity is not destroyed (its window is gone then).
 */
public final class DialogUtil {
    private DialogUtil() {
    }

    public static void showDialog(Dialog dialog) {
        // Null and already-showing dialogs are ignored, so repeated calls show a dialog at most
        // once.
        if (dialog == null || dialog.isShowing() || !isAlive(dialog.getContext())) {
            return;
        }
        dialog.show();
    }

    public static void dismissDialog(Dialog dialog) {
        // A finishing but not yet destroyed activity still lets the dismiss through; only a
        // destroyed one blocks it.
        if (dialog == null || !dialog.isShowing() || isDestroyed(dialog.getContext())) {
            return;
        }
        dialog.dismiss();
    }

    private static boolean isAlive(Context context) {
        Activity activity = findActivity(context);
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    private static boolean isDestroyed(Context context) {
        Activity activity = findActivity(context);
        return activity != null && activity.isDestroyed();
    }

    private static Activity findActivity(Context context) {
        // Stops at the first Activity in the chain, so a dialog built on a ContextThemeWrapper
        // around an activity resolves to that activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
