/*
 * Sends an image file to a fixed target activity in the app named by WECHAT_PACKAGE. Both public
 * methods pass a class name to share, which turns the file into a content uri of this app's
 * FileProvider and starts an explicit ACTION_SEND intent. shareToMoments always asks for the toast
 * when the target is missing. shareToWechat leaves that choice to its caller.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralveria.server.ctslink.BuildConfig;

import java.io.File;

/**
 * Shares an image file with WeChat: to a chat (ShareImgUI) or to Moments (ShareToTimeLineUI). The
 * file goes out as a content:// uri from the app's FileProvider.
 */
public final class ShareUtils {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * Must match the authority of this app's declared FileProvider, and the file must lie under
     * one of its configured paths, or getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = BuildConfig.APPLICATION_ID + ".fileprovider";

    private ShareUtils() {
    }

    public static void shareToMoments(Activity activity, File file) {
        share(activity, file, "com.tencent.mm.ui.tools.ShareToTimeLineUI", true);
    }

    /** Starts the intent; with checkInstalled a missing WeChat gives a toast, not an exception. */
    public static void shareToWechat(Activity activity, File file, boolean checkInstalled) {
        share(activity, file, "com.tencent.mm.ui.tools.ShareImgUI", checkInstalled);
    }

    private static void share(Activity activity, File file, String className, boolean checkInstalled) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, className));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving activity read the uri without this app's provider being exported.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without checkInstalled the ActivityNotFoundException reaches the caller, which must
            // handle it.
            if (!checkInstalled) {
                throw e;
            }
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
