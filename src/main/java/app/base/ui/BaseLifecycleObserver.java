package app.base.ui;

import androidx.lifecycle.Lifecycle;

import g.o.m_2;
import g.o.v;

/**
 * One method per Lifecycle.Event. The matching defaults are in BaseLifecycleDefaults and carry the
 * same annotations.
 */
public interface BaseLifecycleObserver extends m_2 {

    @v(Lifecycle.Event.ON_ANY)
    void onLifecycleAny();

    @v(Lifecycle.Event.ON_CREATE)
    void onLifecycleCreate();

    @v(Lifecycle.Event.ON_DESTROY)
    void onLifecycleDestroy();

    @v(Lifecycle.Event.ON_PAUSE)
    void onLifecyclePause();

    @v(Lifecycle.Event.ON_RESUME)
    void onLifecycleResume();

    @v(Lifecycle.Event.ON_START)
    void onLifecycleStart();

    @v(Lifecycle.Event.ON_STOP)
    void onLifecycleStop();
}
