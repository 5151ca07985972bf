// Stand-in for core.Callback of the company-private app base SDK (core.*): receives the SDK's log events.
package core;

import java.util.Map;

public interface Callback {
    void onLog(int level, Map<Object, Object> data);
}
