package app.base.ui;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.OnLifecycleEvent;

/**
 * Default bodies for BaseLifecycleObserver. Each one takes the observer but only passes a fixed
 * tag that names its event.
 */
public final class BaseLifecycleDefaults {

    /**
     * Each annotation pairs the method with the Lifecycle.Event that its tag names.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public static void $default$onLifecycleAny(BaseLifecycleObserver baseLifecycleObserver) {
        timber.log.Timber.d("BaseLifecycleObserver::onAny");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public static void $default$onLifecycleCreate(BaseLifecycleObserver baseLifecycleObserver) {
        timber.log.Timber.d("BaseLifecycleObserver::onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void $default$onLifecycleDestroy(BaseLifecycleObserver baseLifecycleObserver) {
        timber.log.Timber.d("BaseLifecycleObserver::onDestroy");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public static void $default$onLifecyclePause(BaseLifecycleObserver baseLifecycleObserver) {
        timber.log.Timber.d("BaseLifecycleObserver::onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public static void $default$onLifecycleResume(BaseLifecycleObserver baseLifecycleObserver) {
        timber.log.Timber.d("BaseLifecycleObserver::onResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public static void $default$onLifecycleStart(BaseLifecycleObserver baseLifecycleObserver) {
        timber.log.Timber.d("BaseLifecycleObserver::onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public static void $default$onLifecycleStop(BaseLifecycleObserver baseLifecycleObserver) {
        timber.log.Timber.d("BaseLifecycleObserver::onStop");
    }
}
