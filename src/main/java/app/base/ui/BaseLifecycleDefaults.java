/*
 * Stateless static handlers, one for each lifecycle event that BaseLifecycleObserver declares.
 * Each writes a fixed Timber debug message of the form BaseLifecycleObserver::onX. The messages
 * carry only the event name and nothing from the observer argument, and no handler depends on
 * another, so they can run in any order.
 */
package app.base.ui;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.OnLifecycleEvent;

public final class BaseLifecycleDefaults {

    /**
     * Annotated for ON_ANY, which matches every lifecycle event rather than a single one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public static void onLifecycleAny(BaseLifecycleObserver observer) {
        timber.log.Timber.d("BaseLifecycleObserver::onAny");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public static void onLifecycleCreate(BaseLifecycleObserver observer) {
        timber.log.Timber.d("BaseLifecycleObserver::onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void onLifecycleDestroy(BaseLifecycleObserver observer) {
        timber.log.Timber.d("BaseLifecycleObserver::onDestroy");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public static void onLifecyclePause(BaseLifecycleObserver observer) {
        timber.log.Timber.d("BaseLifecycleObserver::onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public static void onLifecycleResume(BaseLifecycleObserver observer) {
        timber.log.Timber.d("BaseLifecycleObserver::onResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public static void onLifecycleStart(BaseLifecycleObserver observer) {
        timber.log.Timber.d("BaseLifecycleObserver::onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public static void onLifecycleStop(BaseLifecycleObserver observer) {
        timber.log.Timber.d("BaseLifecycleObserver::onStop");
    }
}
