// Stand-in for com.sdk.core.SdkInitializer of a company-private SDK bundle: starts the SDKs that
// wait for the user's consent. The stand-in SDKs need no start, so it only records the call.
package com.sdk.core;

public final class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private volatile boolean initialized;

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Runnable onInitialized) {
        initialized = true;
        if (onInitialized != null) {
            onInitialized.run();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }
}
