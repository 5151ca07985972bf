/*
 * Caches one city lookup result per rounded coordinate pair in two tiers: an in-memory map of soft
 * references that holds at most one entry, and a disk store keyed by the same string. getCity
 * tries memory, then disk, and puts a fresh disk hit back into memory; putCity writes both tiers.
 * Freshness in both tiers is judged by CacheConfig.isExpired against the entry's stored timestamp.
 */
package app.data.cache;

import app.data.CacheConfig;

import com.zenralix.weather.data.cache.DiskCacheHelper;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.protobuf.nano.MessageNano;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Objects;

import model.ResultData;

public final class CityCache {

    public final HashMap<String, SoftReference<CacheEntry>> cache = new HashMap<>();

    /**
     * Rounds each coordinate to three decimals in the default locale, so 121.47371 and 121.4741
     * both become 121.474 and share a key; the MD5 hex of "lon-lat" is lowercased and prefixed
     * with city_, and any failure or null hash gives the empty string.
     */
    public final String cityKey(double lon, double lat) {
        try {
            String format = String.format("%.3f", lon);
            String format2 = String.format("%.3f", lat);
            String hash = EncryptUtils.encryptMD5ToString(format + "-" + format2);
            if (hash != null) {
                return "city_" + hash.toLowerCase();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return "";
    }

    public final ResultData getCity(String key) {
        Objects.requireNonNull(key);
        try {
            SoftReference<CacheEntry> softReference = this.cache.get(key);
            if (softReference != null) {
                CacheEntry cacheEntry = softReference.get();
                if (cacheEntry != null && !CacheConfig.INSTANCE.isExpired(cacheEntry.getTimestamp())) {
                    return cacheEntry.getValue();
                }
            }
            // Reached on a miss, a cleared soft reference or a stale entry; removing the key drops
            // the dead reference before the disk lookup.
            this.cache.remove(key);
            DiskCacheHelper diskCacheHelper = DiskCacheHelper.shared;
            DiskCacheHelper.Entry readEntry = diskCacheHelper.readEntry(key);
            if (readEntry != null && !CacheConfig.INSTANCE.isExpired(readEntry.getTimestamp())) {
                byte[] bytes = readEntry.getBytes();
                if (bytes != null) {
                    ResultData resultData = ResultData.parseFrom(bytes);
                    if (resultData != null) {
                        // Clearing first keeps at most one entry in memory; reusing the disk
                        // timestamp makes the promoted entry expire when the disk copy would.
                        this.cache.clear();
                        this.cache.put(key, new SoftReference<>(new CacheEntry(readEntry.getTimestamp(), resultData)));
                        return resultData;
                    }
                }
            }
            diskCacheHelper.remove(key);
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public final void putCity(String key, ResultData resultData) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(resultData);
        try {
            this.cache.clear();
            this.cache.put(key, new SoftReference<>(new CacheEntry(System.currentTimeMillis(), resultData)));
            byte[] bytes = MessageNano.toByteArray(resultData);
            DiskCacheHelper.shared.put(key, bytes);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static final class CacheEntry {

        public final long timestamp;

        public final ResultData value;

        public CacheEntry(long timestamp, ResultData resultData) {
            Objects.requireNonNull(resultData);
            this.timestamp = timestamp;
            this.value = resultData;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final ResultData getValue() {
            return this.value;
        }
    }
}
