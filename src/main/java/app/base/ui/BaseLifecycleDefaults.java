package app.base.ui;

import androidx.lifecycle.Lifecycle;

import g.o.v;

/**
 * Default bodies for BaseLifecycleObserver. Each one takes the observer but only passes a fixed
 * tag that names its event.
 */
public final class BaseLifecycleDefaults {

    /**
     * Each annotation pairs the method with the Lifecycle.Event that its tag names.
     */
    @v(Lifecycle.Event.ON_ANY)
    public static void $default$onLifecycleAny(BaseLifecycleObserver baseLifecycleObserver) {
        t.a.a.a("BaseLifecycleObserver::onAny");
    }

    @v(Lifecycle.Event.ON_CREATE)
    public static void $default$onLifecycleCreate(BaseLifecycleObserver baseLifecycleObserver) {
        t.a.a.a("BaseLifecycleObserver::onCreate");
    }

    @v(Lifecycle.Event.ON_DESTROY)
    public static void $default$onLifecycleDestroy(BaseLifecycleObserver baseLifecycleObserver) {
        t.a.a.a("BaseLifecycleObserver::onDestroy");
    }

    @v(Lifecycle.Event.ON_PAUSE)
    public static void $default$onLifecyclePause(BaseLifecycleObserver baseLifecycleObserver) {
        t.a.a.a("BaseLifecycleObserver::onPause");
    }

    @v(Lifecycle.Event.ON_RESUME)
    public static void $default$onLifecycleResume(BaseLifecycleObserver baseLifecycleObserver) {
        t.a.a.a("BaseLifecycleObserver::onResume");
    }

    @v(Lifecycle.Event.ON_START)
    public static void $default$onLifecycleStart(BaseLifecycleObserver baseLifecycleObserver) {
        t.a.a.a("BaseLifecycleObserver::onStart");
    }

    @v(Lifecycle.Event.ON_STOP)
    public static void $default$onLifecycleStop(BaseLifecycleObserver baseLifecycleObserver) {
        t.a.a.a("BaseLifecycleObserver::onStop");
    }
}
