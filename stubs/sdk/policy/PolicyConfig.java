// Stand-in for sdk.policy.PolicyConfig of a company-private remote policy SDK: its settings. The
// stand-in never calls the URL.
package sdk.policy;

import java.util.LinkedHashMap;
import java.util.Map;

import app.config.prefs.proto.ProtoStore;

public final class PolicyConfig {
    public final String url;
    public final Map<String, String> params;
    public final boolean debug;
    public final long delay;
    public final long timeout;
    public final EventListener callback;
    public final ProtoStore storage;

    PolicyConfig(Builder builder) {
        this.url = builder.url;
        this.params = new LinkedHashMap<>(builder.params);
        this.debug = builder.debug;
        this.delay = builder.delay;
        this.timeout = builder.timeout;
        this.callback = builder.callback;
        this.storage = builder.storage;
    }

    public static final class Builder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private boolean debug;
        private long delay;
        private long timeout;
        private EventListener callback;
        private ProtoStore storage;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setCallback(EventListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder setStorage(ProtoStore storage) {
            this.storage = storage;
            return this;
        }

        public PolicyConfig build() {
            return new PolicyConfig(this);
        }
    }
}
