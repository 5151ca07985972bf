// Stand-in for sdk.policy.EventListener of a company-private remote policy SDK: receives the
// SDK's analytics events.
package sdk.policy;

import org.json.JSONObject;

public interface EventListener {
    void onEvent(String event, JSONObject properties);
}
