/*
 * Forwards events to EventTracker: logEvent passes its JSON props, trackEvent an event alone, and
 * trackClick one key-value property. PropsBuilder and EventProps.Builder only give the shared
 * property builder other names.
 */
package app.util.analytics

import org.json.JSONObject

/** The names App and the city screens use for [EventTracker]; every call goes to it. */
object Analytics {
    class PropsBuilder : app.util.analytics.PropsBuilder()

    @JvmStatic
    fun logEvent(event: String, props: JSONObject?) {
        EventTracker.track(event, props)
    }

    @JvmStatic
    fun trackEvent(event: String) {
        EventTracker.track(event)
    }

    @JvmStatic
    fun trackClick(event: String, key: String, value: String) {
        EventTracker.track(event, key, value)
    }
}

/** Event properties as App builds them: `EventProps.Builder().putProp(k, v).props`. */
class EventProps {
    class Builder : PropsBuilder()
}
