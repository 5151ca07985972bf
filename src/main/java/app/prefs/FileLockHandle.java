/*
 * Hands out lock tokens that pair an in-process read/write lock with an OS lock over the whole
 * lock file. lockRead and lockWrite both go through lock, which takes the in-process lock first
 * and then tries the file lock. Any failure in that second step is swallowed, and the token
 * carries only what was taken. release undoes the steps in reverse order.
 */
package app.prefs;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Read/write lock on a lock file: shared for reads, exclusive for writes. Threads of this process
 * are ordered by an in-process lock; the file lock orders other processes. When the file cannot be
 * locked (no file system lock, or an overlapping lock of this process) only the in-process lock
 * is held.
 */
public final class FileLockHandle {
    public final File file;
    private final ReentrantReadWriteLock localLock = new ReentrantReadWriteLock();

    public FileLockHandle(final File file) {
        this.file = file;
    }

    public LockToken lockRead() {
        return lock(localLock.readLock(), true);
    }

    public LockToken lockWrite() {
        return lock(localLock.writeLock(), false);
    }

    private LockToken lock(final Lock local, final boolean shared) {
        // The in-process lock is taken outside the try, so it is held whatever happens to the file
        // lock below.
        local.lock();
        RandomAccessFile raf = null;
        FileLock fileLock = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            // The region 0 to Long.MAX_VALUE covers the whole file however much it grows. Several
            // threads can hold the in-process read lock at once. The second thread's shared file
            // lock overlaps the first one within this JVM and throws, so its token holds only the
            // in-process lock.
            fileLock = raf.getChannel().lock(0L, Long.MAX_VALUE, shared);
        } catch (final Throwable exc) {
            // fileLock is still null at this point, so the token records the in-process lock
            // alone.
            closeQuietly(raf);
            raf = null;
        }
        // Every token stands for exactly one local lock() call, so it must be released exactly
        // once.
        return new LockToken(local, raf, fileLock);
    }

    private static void closeQuietly(final RandomAccessFile raf) {
        if (raf == null)
            return;
        try {
            raf.close();
        } catch (final Throwable ignored) {
        }
    }

    /**
     * A held lock; release it on the thread that took it.
     */
    public static final class LockToken {
        private final Lock local;
        private final RandomAccessFile raf;
        private final FileLock fileLock;

        LockToken(final Lock local, final RandomAccessFile raf, final FileLock fileLock) {
            this.local = local;
            this.raf = raf;
            this.fileLock = fileLock;
        }

        public void release() {
            try {
                // The file lock is freed and the file closed before the local unlock, so the next
                // in-process holder never runs into this file lock still being held.
                if (fileLock != null)
                    fileLock.release();
            } catch (final Throwable ignored) {
            }
            closeQuietly(raf);
            local.unlock();
        }
    }
}
