/*
 * Lets an observer implement only the lifecycle callbacks it needs. Every callback has a default
 * that passes this observer to the matching static method of BaseLifecycleDefaults.
 */
package app.module.common.core.lifecycle.observer;

import app.base.ui.BaseLifecycleDefaults;
import app.base.ui.BaseLifecycleObserver;

/**
 * BaseLifecycleObserver with the bodies of BaseLifecycleDefaults as its default methods. The
 * Lifecycle.Event of each method comes from BaseLifecycleObserver's annotations, so an implementer
 * that overrides a method without annotating it is still called for that event.
 */
public interface ViewLifecycleObserver extends BaseLifecycleObserver {

    /**
     * An override replaces the delegation entirely; to keep the default behaviour as well, call
     * the BaseLifecycleDefaults method with this from inside the override.
     */
    @Override
    default void onLifecycleAny() {
        BaseLifecycleDefaults.onLifecycleAny(this);
    }

    @Override
    default void onLifecycleCreate() {
        BaseLifecycleDefaults.onLifecycleCreate(this);
    }

    @Override
    default void onLifecycleDestroy() {
        BaseLifecycleDefaults.onLifecycleDestroy(this);
    }

    @Override
    default void onLifecyclePause() {
        BaseLifecycleDefaults.onLifecyclePause(this);
    }

    @Override
    default void onLifecycleResume() {
        BaseLifecycleDefaults.onLifecycleResume(this);
    }

    @Override
    default void onLifecycleStart() {
        BaseLifecycleDefaults.onLifecycleStart(this);
    }

    @Override
    default void onLifecycleStop() {
        BaseLifecycleDefaults.onLifecycleStop(this);
    }
}
