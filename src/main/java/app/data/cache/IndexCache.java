/*
 * Caches one weather info message per location and paging parameters in two tiers that share one
 * key: a map of soft references that holds at most one entry, and a disk store. Reads go to memory
 * first, then disk, and a fresh disk hit is parsed and placed back in memory; writes fill both.
 * Every freshness check goes through CacheConfig.isExpired.
 */
package app.data.cache;

import app.data.CacheConfig;

import com.zenralix.weather.data.cache.DiskCacheHelper;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.protobuf.nano.MessageNano;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Objects;

import model.WeatherInfo;

public final class IndexCache {

    public final HashMap<String, SoftReference<CacheEntry>> cache = new HashMap<>();

    /**
     * lon and lat are rounded to three decimals, so 31.2301 and 31.2304 collide. The strings and
     * paging values are joined with dashes and hashed with them. Output depends on the default
     * locale, and a null hash or failure yields the empty key.
     */
    public final String indexKey(double lon, double lat, String areaCode, String idCode, int days, int hours) {
        // Null codes fail here with NullPointerException, before the try block, so they are not
        // turned into the empty key.
        Objects.requireNonNull(areaCode);
        Objects.requireNonNull(idCode);
        try {
            String format = String.format("%.3f", lon);
            String format2 = String.format("%.3f", lat);
            String hash = EncryptUtils.encryptMD5ToString(format + "-" + format2 + "-" + areaCode + "-" + idCode + "-" + days + "-" + hours);
            if (hash != null) {
                return "index_" + hash.toLowerCase();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return "";
    }

    public final WeatherInfo getIndex(String key) {
        Objects.requireNonNull(key);
        try {
            SoftReference<CacheEntry> softReference = this.cache.get(key);
            if (softReference != null) {
                CacheEntry cacheEntry = softReference.get();
                // A memory hit needs both a live soft reference and an age within the TTL; a
                // reference cleared by the garbage collector falls through to disk.
                if (cacheEntry != null && !CacheConfig.INSTANCE.isExpired(cacheEntry.getTimestamp())) {
                    return cacheEntry.getValue();
                }
            }
            this.cache.remove(key);
            DiskCacheHelper diskCacheHelper = DiskCacheHelper.shared;
            DiskCacheHelper.Entry readEntry = diskCacheHelper.readEntry(key);
            if (readEntry != null && !CacheConfig.INSTANCE.isExpired(readEntry.getTimestamp())) {
                byte[] bytes = readEntry.getBytes();
                if (bytes != null) {
                    WeatherInfo weatherInfo = WeatherInfo.parseFrom(bytes);
                    if (weatherInfo != null) {
                        // The map is emptied before the put, so a disk hit evicts whatever other
                        // key was held; keeping the disk timestamp means a promoted entry does not
                        // get a fresh TTL.
                        this.cache.clear();
                        this.cache.put(key, new SoftReference<>(new CacheEntry(readEntry.getTimestamp(), weatherInfo)));
                        return weatherInfo;
                    }
                }
            }
            // Deletes the disk copy when it is missing, stale, has no bytes or does not parse, so
            // later reads skip it.
            diskCacheHelper.remove(key);
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public final void putIndex(String key, WeatherInfo info) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(info);
        try {
            // Same single-entry rule as in getIndex; the memory entry is stamped with the current
            // time before the bytes are written to disk.
            this.cache.clear();
            this.cache.put(key, new SoftReference<>(new CacheEntry(System.currentTimeMillis(), info)));
            byte[] bytes = MessageNano.toByteArray(info);
            DiskCacheHelper.shared.put(key, bytes);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static final class CacheEntry {

        public final long timestamp;

        public final WeatherInfo value;

        public CacheEntry(long timestamp, WeatherInfo weatherInfo) {
            Objects.requireNonNull(weatherInfo);
            this.timestamp = timestamp;
            this.value = weatherInfo;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final WeatherInfo getValue() {
            return this.value;
        }
    }
}
