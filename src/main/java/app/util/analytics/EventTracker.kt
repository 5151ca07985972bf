/*
 * Turns every tracked event into one info log line. All public overloads end in track(event,
 * props), which logs the bare event name when props is null or empty, and otherwise the name
 * followed by the JSON text. The three fields are the object itself, so Java code can reach it as
 * a field.
 */
package app.util.analytics

import android.util.Log
import org.json.JSONObject

/**
 * The app's one analytics tracker. No analytics service is bundled, so each event is written to the
 * log (tag "EventTracker") with its properties. The callers use several names for the same call
 * (track, trackEvent, logEvent, onEvent, ...); they all end in [track].
 */
object EventTracker {
    private const val TAG = "EventTracker"

    /** The tracker under the names the Java callers use. */
    @JvmField
    val ClickTracker: EventTracker = this

    @JvmField
    val clickTracker: EventTracker = this

    @JvmField
    val instance: EventTracker = this

    @JvmStatic
    fun track(event: String, props: JSONObject?) {
        // Example: track("share", "to", "moments") logs share {"to":"moments"}, and track("share")
        // logs just share.
        Log.i(TAG, if (props == null || props.length() == 0) event else "$event $props")
    }

    /** An event with at most one property, key = value. */
    @JvmStatic
    @JvmOverloads
    fun track(event: String, key: String? = null, value: String? = null) {
        // A null key means no property at all. A key with a null value is dropped by
        // JSONObject.put, so that event is also logged bare.
        track(event, if (key == null) null else JSONObject().put(key, value))
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: String, key: String? = null, value: String? = null) {
        track(event, key, value)
    }

    @JvmStatic
    fun trackEvent(event: String, props: JSONObject?) {
        track(event, props)
    }

    @JvmStatic
    @JvmOverloads
    fun logEvent(event: String, key: String? = null, value: String? = null) {
        track(event, key, value)
    }

    @JvmStatic
    fun logEvent(event: String, props: JSONObject?) {
        track(event, props)
    }

    @JvmStatic
    @JvmOverloads
    fun onEvent(event: String, key: String? = null, value: String? = null) {
        track(event, key, value)
    }

    @JvmStatic
    fun logEventWithParam(event: String, key: String, value: String) {
        track(event, key, value)
    }

    @JvmStatic
    fun trackWithLocation(event: String, key: String, value: String) {
        track(event, key, value)
    }
}
