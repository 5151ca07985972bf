/*
 * Accumulates event properties in one JSONObject and returns that same object from getProps, so a
 * later putProp still changes props already handed out. putProp chains and rethrows a
 * JSONException (null key, NaN or infinite number) as IllegalArgumentException.
 */
package app.util.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the properties of one analytics event. {@link #getProps()} gives them to
 * {@link EventTracker} (and {@link Analytics}).
 */
public class PropsBuilder {
    private final JSONObject props = new JSONObject();

    public PropsBuilder putProp(String key, Object value) {
        try {
            props.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JSONObject getProps() {
        return props;
    }
}
