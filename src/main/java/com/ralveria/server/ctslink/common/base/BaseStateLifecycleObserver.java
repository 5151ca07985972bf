package com.ralveria.server.ctslink.common.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes each lifecycle event to a no-op hook. Subclasses override only the hooks they need.
 */
public class BaseStateLifecycleObserver implements LifecycleEventObserver {
    /**
     * Each hook throws if given a null source.
     */
    public void onAny(LifecycleOwner source) {
        Intrinsics.checkNotNullParameter(source, "source");
    }

    public void onCreate(LifecycleOwner source) {
        Intrinsics.checkNotNullParameter(source, "source");
    }

    public void onDestroy(LifecycleOwner source) {
        Intrinsics.checkNotNullParameter(source, "source");
    }

    public void onPause(LifecycleOwner source) {
        Intrinsics.checkNotNullParameter(source, "source");
    }

    public void onResume(LifecycleOwner source) {
        Intrinsics.checkNotNullParameter(source, "source");
    }

    public void onStart(LifecycleOwner source) {
        Intrinsics.checkNotNullParameter(source, "source");
    }

    public void onStop(LifecycleOwner source) {
        Intrinsics.checkNotNullParameter(source, "source");
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        // Ordinals follow Lifecycle.Event: ON_CREATE .. ON_DESTROY, then ON_ANY.
        switch (event.ordinal()) {
            case 0:
                onCreate(source);
                return;
            case 1:
                onStart(source);
                return;
            case 2:
                onResume(source);
                return;
            case 3:
                onPause(source);
                return;
            case 4:
                onStop(source);
                return;
            case 5:
                onDestroy(source);
                return;
            case 6:
                onAny(source);
                return;
            // Ordinals outside the enum are ignored.
            default:
                return;
        }
    }
}
