/*
 * Only Exception is caught, so an Error thrown by close still propagates.
 */
package app.util

import java.io.Closeable

/**
 * Closes the stream and ignores any error from doing so; null does nothing.
 */
fun Closeable?.closeQuietly() {
    try {
        this?.close()
    } catch (ignored: Exception) {
    }
}
