/*
 * Lifecycle observer contract with one callback for each lifecycle event, plus ON_ANY, which
 * matches every event. Implementations added to a lifecycle receive these calls through the
 * androidx @OnLifecycleEvent dispatch.
 */
package app.base.ui;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public interface BaseLifecycleObserver extends LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleAny();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onLifecycleCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onLifecycleDestroy();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onLifecyclePause();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onLifecycleResume();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onLifecycleStart();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onLifecycleStop();
}
