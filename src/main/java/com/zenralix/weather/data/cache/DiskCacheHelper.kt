package com.zenralix.weather.data.cache

import base.app.util.info.AppInfo
import app.data.CacheConfig
import com.jakewharton.disklrucache.DiskLruCache
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Every method logs and swallows failures: reads return null, and writes or removals are dropped.
 */
object DiskCacheHelper {

    // Java callers reach the object through this field.
    @JvmField
    val shared: DiskCacheHelper = this

    // Cached payload together with the time it was written.
    class Entry(val timestamp: Long, val bytes: ByteArray)

    // Each entry holds two values: index 0 is the payload, index 1 the write time in millis.
    private val mDiskLruCache: DiskLruCache by lazy {
        val cacheDir = File(CacheConfig.context.filesDir, "protocache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        /**
         * Passing the version code means an app update makes DiskLruCache discard every entry; the
         * value count 2 must match indices 0 and 1 used here.
         */
        DiskLruCache.open(cacheDir, AppInfo.getVersionCode(), 2, CacheConfig.maxSize)
    }

    fun put(key: String, bytes: ByteArray) {
        var dataOutputStream: OutputStream? = null
        var timeOutputStream: OutputStream? = null
        var editor: DiskLruCache.Editor? = null
        try {
            editor = getDiskLruCache().edit(key)
            dataOutputStream = editor.newOutputStream(0)
            dataOutputStream.write(bytes)
            dataOutputStream.flush()
            dataOutputStream.close()
            val timeStr = System.currentTimeMillis().toString()
            timeOutputStream = editor.newOutputStream(1)
            timeOutputStream.write(timeStr.toByteArray(Charsets.UTF_8))
            timeOutputStream.flush()
            timeOutputStream.close()
            // Nothing is visible to readers until commit, so a failure before this leaves any
            // previous entry readable.
            editor.commit()
        } catch (e: Throwable) {
            e.printStackTrace()
            // An edit that failed is aborted, so the key is not left locked for later edits.
            editor?.abortUnlessCommitted()
        } finally {
            closeQuietly(dataOutputStream)
            closeQuietly(timeOutputStream)
        }
    }

    fun getDiskLruCache(): DiskLruCache {
        return mDiskLruCache
    }

    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Null or non-numeric input returns 0 rather than throwing.
     */
    fun parseTimestamp(timeString: String?): Long {
        var timestamp = 0L
        if (timeString == null) {
            return 0
        }
        try {
            timestamp = timeString.toLong()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return timestamp
    }

    fun readEntry(key: String): Entry? {
        var inputStream: InputStream? = null
        // The snapshot opens the streams of both values, so it is closed on every path.
        var snapShot: DiskLruCache.Snapshot? = null
        try {
            snapShot = getDiskLruCache().get(key)
            if (snapShot == null) { // 缓存不存在
                return null
            }
            val timeString = snapShot.getString(1)
            val timestamp = parseTimestamp(timeString)

            // A missing or unparsable time gives 0, so the entry counts as written at the epoch
            // and expires unless ttl exceeds the current time. With ttl 1800000 (30 min), an entry
            // written 1800001 ms ago is rejected.
            if ((System.currentTimeMillis() - timestamp) > CacheConfig.ttl) { // 缓存过期
                return null
            }

            // The payload is read only after the age check, so expired entries are never read.
            inputStream = snapShot.getInputStream(0)
            val bytes = inputStream.readBytes()
            return Entry(timestamp, bytes)
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            closeQuietly(inputStream)
            closeQuietly(snapShot)
        }
        return null
    }

    fun remove(key: String) {
        try {
            getDiskLruCache().remove(key)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
