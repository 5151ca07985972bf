package app.module.common.core.lifecycle.observer;

import app.base.ui.BaseLifecycleDefaults;
import app.base.ui.BaseLifecycleObserver;

/**
 * BaseLifecycleObserver with the bodies of BaseLifecycleDefaults as its default methods. The
 * Lifecycle.Event of each method comes from BaseLifecycleObserver's annotations, so an implementer
 * that overrides a method without annotating it is still called for that event.
 */
public interface ViewLifecycleObserver extends BaseLifecycleObserver {

    @Override
    default void onLifecycleAny() {
        BaseLifecycleDefaults.$default$onLifecycleAny(this);
    }

    @Override
    default void onLifecycleCreate() {
        BaseLifecycleDefaults.$default$onLifecycleCreate(this);
    }

    @Override
    default void onLifecycleDestroy() {
        BaseLifecycleDefaults.$default$onLifecycleDestroy(this);
    }

    @Override
    default void onLifecyclePause() {
        BaseLifecycleDefaults.$default$onLifecyclePause(this);
    }

    @Override
    default void onLifecycleResume() {
        BaseLifecycleDefaults.$default$onLifecycleResume(this);
    }

    @Override
    default void onLifecycleStart() {
        BaseLifecycleDefaults.$default$onLifecycleStart(this);
    }

    @Override
    default void onLifecycleStop() {
        BaseLifecycleDefaults.$default$onLifecycleStop(this);
    }
}
