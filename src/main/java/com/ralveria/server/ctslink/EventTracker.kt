/*
 * Forwards policy-manager events to analytics, logging their properties when present and otherwise
 * tracking the bare event name.
 */
package com.ralveria.server.ctslink

import app.util.analytics.Analytics
import org.json.JSONObject
import sdk.policy.EventListener

object EventTracker : EventListener {

    override fun onEvent(event: String, properties: JSONObject?) {
        if (properties != null) {
            Analytics.logEvent(event, properties)
        } else {
            Analytics.trackEvent(event)
        }
    }
}
