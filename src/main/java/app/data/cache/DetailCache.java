/*
 * Caches one forecast response per set of request parameters, first in an in-memory map of soft
 * references that holds at most one entry and then on disk under the same key. getDetail falls
 * through from memory to disk and copies a fresh disk hit back into memory, while putDetail stamps
 * the current time and writes both tiers; both tiers are checked with CacheConfig.isExpired.
 */
package app.data.cache;

import app.data.CacheConfig;

import com.zenralix.weather.data.cache.DiskCacheHelper;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.protobuf.nano.MessageNano;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Objects;

import weather.ForecastResponse;

public final class DetailCache {

    public final HashMap<String, SoftReference<CacheEntry>> cache = new HashMap<>();

    /**
     * Coordinates are rounded to three decimals in the default locale and joined by dashes with
     * areaCode, idCode, days and hours before MD5 hashing; for example lon 116.40741, lat
     * 39.90421, codes A and B, 3 days and 24 hours hash the text 116.407-39.904-A-B-3-24, and the
     * lowercased hex gets the detail_ prefix.
     */
    public final String detailKey(double lon, double lat, String areaCode, String idCode, int days, int hours) {
        Objects.requireNonNull(areaCode);
        Objects.requireNonNull(idCode);
        try {
            String format = String.format("%.3f", lon);
            String format2 = String.format("%.3f", lat);
            String hash = EncryptUtils.encryptMD5ToString(format + "-" + format2 + "-" + areaCode + "-" + idCode + "-" + days + "-" + hours);
            if (hash != null) {
                return "detail_" + hash.toLowerCase();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return "";
    }

    public final ForecastResponse getDetail(String key) {
        Objects.requireNonNull(key);
        try {
            SoftReference<CacheEntry> softReference = this.cache.get(key);
            if (softReference != null) {
                CacheEntry cacheEntry = softReference.get();
                if (cacheEntry != null && !CacheConfig.INSTANCE.isExpired(cacheEntry.getTimestamp())) {
                    return cacheEntry.getValue();
                }
            }
            // Drops a stale or collected memory slot, so a failed disk read leaves no dead entry
            // behind.
            this.cache.remove(key);
            DiskCacheHelper diskCacheHelper = DiskCacheHelper.shared;
            DiskCacheHelper.Entry readEntry = diskCacheHelper.readEntry(key);
            if (readEntry != null && !CacheConfig.INSTANCE.isExpired(readEntry.getTimestamp())) {
                byte[] bytes = readEntry.getBytes();
                if (bytes != null) {
                    ForecastResponse forecastResponse = ForecastResponse.parseFrom(bytes);
                    if (forecastResponse != null) {
                        this.cache.clear();
                        this.cache.put(key, new SoftReference<>(new CacheEntry(readEntry.getTimestamp(), forecastResponse)));
                        return forecastResponse;
                    }
                }
            }
            // Reached when the disk entry is absent, stale, empty or unparsable, so the disk copy
            // is deleted and the caller sees a miss; any exception also yields null.
            diskCacheHelper.remove(key);
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public final void putDetail(String key, ForecastResponse forecastResponse) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(forecastResponse);
        try {
            this.cache.clear();
            // The memory timestamp is taken here, while the disk store receives only the
            // serialized bytes.
            this.cache.put(key, new SoftReference(new CacheEntry(System.currentTimeMillis(), forecastResponse)));
            byte[] bytes = MessageNano.toByteArray(forecastResponse);
            DiskCacheHelper.shared.put(key, bytes);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static final class CacheEntry {

        public final long timestamp;

        public final ForecastResponse value;

        public CacheEntry(long timestamp, ForecastResponse forecastResponse) {
            Objects.requireNonNull(forecastResponse);
            this.timestamp = timestamp;
            this.value = forecastResponse;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final ForecastResponse getValue() {
            return this.value;
        }
    }
}
