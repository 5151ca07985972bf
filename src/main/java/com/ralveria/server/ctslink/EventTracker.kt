package com.ralveria.server.ctslink

import app.util.analytics.Analytics
import org.json.JSONObject
import sdk.policy.EventListener

/**
 * Forwards policy events to analytics: events with properties go through logEvent, bare ones
 * through trackEvent.
 */
object EventTracker : EventListener {

    override fun onEvent(p0: String, p1: JSONObject?) {
        if (p1 != null) {
            Analytics.logEvent(p0, p1)
        } else {
            Analytics.trackEvent(p0)
        }
    }
}
