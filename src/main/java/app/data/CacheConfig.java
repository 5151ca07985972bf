/*
 * Holds process-wide cache settings and the application Context; init must run before getContext,
 * and the cache classes call isExpired to judge both memory and disk entries against the 30-minute
 * TTL.
 */
package app.data;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

public final class CacheConfig {

    public static final CacheConfig INSTANCE = new CacheConfig();

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    /**
     * 1800000 ms is 30 minutes; isExpired treats an age of exactly this as fresh and one
     * millisecond more as expired.
     */
    public static long ttl = 1800000;

    public static long maxSize = 10485760;

    public final long getTtl() {
        return ttl;
    }

    public final long getMaxSize() {
        return maxSize;
    }

    public final Context getContext() {
        if (context == null) {
            throw new UninitializedPropertyAccessException("lateinit property context has not been initialized");
        }
        return context;
    }

    public final void init(Application application) {
        Objects.requireNonNull(application);
        context = application;
        Utils.init(application);
    }

    // Expired once older than the TTL, or when the timestamp lies in the future.
    public final boolean isExpired(long timestamp) {
        long age = System.currentTimeMillis() - timestamp;
        return age > ttl || age < 0;
    }
}
