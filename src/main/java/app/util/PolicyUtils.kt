/*
 * Keeps the consent flag in the private "policy" preferences of the application context. It also
 * answers the checks that gate the location flow: consent, a granted location permission, and
 * whether a location provider is on. formatPolicyText turns the 《…》 titles of a consent text into
 * coloured links.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.ralveria.server.ctslink.App
import com.ralveria.server.ctslink.R

/**
 * Policy consent and location checks. Java reaches the object as PolicyUtils.LocationUtil and as
 * com.ralveria.server.ctslink.util.LocationUtil.INSTANCE.
 */
object PolicyUtils {
    private const val PREFS = "policy"
    private const val KEY_AGREED = "policy_agreed"

    @JvmField
    val LocationUtil: PolicyUtils = this

    /**
     * Going through applicationContext means every caller, activity or not, reads and writes the
     * same named file.
     */
    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * False until saveAgreed has run. The default context lets callers without a Context check it.
     */
    fun isPolicyAccepted(context: Context = App.instance): Boolean =
        prefs(context).getBoolean(KEY_AGREED, false)

    /** The consent screen is due until the policy has been accepted. */
    fun shouldShowAgreeGuide(context: Context): Boolean = !isPolicyAccepted(context)

    fun saveAgreed() {
        // apply updates the in-memory value at once and writes the file in the background, so
        // isPolicyAccepted returns true right after this call.
        prefs(App.instance).edit().putBoolean(KEY_AGREED, true).apply()
    }

    /** The policy dialog, which leads to the location request, is due until the policy is accepted. */
    fun shouldRequestLocation(activity: Activity): Boolean = !isPolicyAccepted(activity)

    fun hasPermission(permission: String): Boolean =
        PermissionHelper.hasPermission(App.instance, permission)

    /** Whether the app may read the location (fine or coarse permission granted). */
    fun isLocationEnabled(context: Context = App.instance): Boolean =
        PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Whether the device's location service (GPS or network provider) is switched on. */
    fun isGpsOpen(context: Context): Boolean {
        // A missing LocationManager gives false instead of an exception.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Colours every 《…》 title in the text and makes it open its page: the privacy policy for a
     * title containing 隐私, the service agreement otherwise.
     */
    fun formatPolicyText(text: String, colorRes: Int, underline: Boolean = false): CharSequence {
        val app = App.instance
        val color = ContextCompat.getColor(app, colorRes)
        val builder = SpannableStringBuilder(text)
        // Example: "《用户协议》和《隐私政策》" gets two spans, each one including its brackets; the second
        // title contains 隐私, so it links url_private.
        var start = text.indexOf('《')
        while (start >= 0) {
            val end = text.indexOf('》', start)
            // An opening 《 with no closing 》 after it ends the loop and leaves the rest of the
            // text plain.
            if (end < 0) break
            val title = text.substring(start, end + 1)
            // The URL is looked up once here and captured by the span.
            val url = app.getString(if (title.contains("隐私")) R.string.url_private else R.string.url_service)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // widget.context need not be an Activity, and starting an activity from any
                    // other context requires NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    widget.context.startActivity(intent)
                }

                // Replaces ClickableSpan's default link colour and underline with the given colour
                // and underline flag.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = underline
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search goes on from the closing bracket, so a 《 inside a title belongs to that
            // span and does not start another.
            start = text.indexOf('《', end)
        }
        // The spans react to taps only in a TextView whose movement method handles clicks, such as
        // LinkMovementMethod.
        return builder
    }
}
