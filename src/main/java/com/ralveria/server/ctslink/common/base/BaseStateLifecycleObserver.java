/*
 * Splits the single onStateChanged callback of a lifecycle observer into one hook per event, so a
 * subclass overrides only the events it needs. Every hook here only checks that source is non-null
 * and does nothing else, so a hook that is not overridden is a no-op.
 */
package com.ralveria.server.ctslink.common.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public class BaseStateLifecycleObserver implements LifecycleEventObserver {
    public void onAny(LifecycleOwner source) {
        Objects.requireNonNull(source, "source");
    }

    public void onCreate(LifecycleOwner source) {
        Objects.requireNonNull(source, "source");
    }

    public void onDestroy(LifecycleOwner source) {
        Objects.requireNonNull(source, "source");
    }

    public void onPause(LifecycleOwner source) {
        Objects.requireNonNull(source, "source");
    }

    public void onResume(LifecycleOwner source) {
        Objects.requireNonNull(source, "source");
    }

    public void onStart(LifecycleOwner source) {
        Objects.requireNonNull(source, "source");
    }

    public void onStop(LifecycleOwner source) {
        Objects.requireNonNull(source, "source");
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Each event goes to exactly one hook and then returns. Nothing is chained, so overriding
        // onCreate does not also trigger onAny.
        Objects.requireNonNull(source, "source");
        Objects.requireNonNull(event, "event");
        switch (event) {
            case ON_CREATE:
                onCreate(source);
                return;
            case ON_START:
                onStart(source);
                return;
            case ON_RESUME:
                onResume(source);
                return;
            case ON_PAUSE:
                onPause(source);
                return;
            case ON_STOP:
                onStop(source);
                return;
            case ON_DESTROY:
                onDestroy(source);
                return;
            case ON_ANY:
                onAny(source);
                return;
            // Any event value outside the listed cases is ignored.
            default:
                return;
        }
    }
}
