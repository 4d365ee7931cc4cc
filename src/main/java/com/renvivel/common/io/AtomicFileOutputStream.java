/*
 * Streams bytes into a temporary .part file beside the target and publishes them only on close.
 * Callers write, set committed to true, then call close(), which closes the temp stream and either
 * renames the file over the target or deletes it. An optional CommitListener sees the temp file
 * before the rename and the target after it. The stream methods rethrow IOExceptions unchecked.
 */
package com.renvivel.common.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipException;

public final class AtomicFileOutputStream extends OutputStream {
    /**
     * Set by the owner once the data is complete; after that only close() is allowed, and close()
     * publishes instead of discarding.
     */
    public boolean committed;
    public CommitListener commitListener;
    public final File target;
    public final File tempFile;
    public FileOutputStream out;

    public interface CommitListener {
        void onCommit(File file) throws IOException;
    }

    public AtomicFileOutputStream(File target) throws IOException {
        if (target.isDirectory()) {
            throw new IOException(target + " is a directory.");
        }
        this.target = target;
        // The same directory keeps the final rename within one file system. createTempFile
        // requires the target name to be at least three characters; "data.json" gives data.json
        // followed by random digits and .part.
        this.tempFile = File.createTempFile(target.getName(), ".part", target.getParentFile());
        this.out = new FileOutputStream(this.tempFile);
    }

    /**
     * Guards writes and flush so nothing is added after the data was marked complete.
     */
    public final void checkNotCommitted() {
        if (this.committed) {
            throw new IllegalStateException("No method can be called except close() after setTransactionSuccessful() being invoked.");
        }
    }

    // When committed, the temporary file replaces the target; otherwise it is deleted.
    @Override
    public final void close() {
        try {
            File target = this.target;
            File tempFile = this.tempFile;
            FileOutputStream out = this.out;
            if (out != null) {
                boolean deleteTemp = true;
                try {
                    out.close();
                    // Cleared first, so a second close() finds null and does nothing, even if this
                    // attempt fails below.
                    this.out = null;
                    if (this.committed) {
                        CommitListener listener = this.commitListener;
                        if (listener != null) {
                            listener.onCommit(tempFile);
                        }
                        // The old target is removed first because File.renameTo is not guaranteed
                        // to replace an existing file.
                        target.delete();
                        if (!tempFile.renameTo(target)) {
                            throw new IOException("Could not rename " + tempFile + " to " + target);
                        }
                        // After a successful rename the temp name no longer exists, so the catch
                        // below must not delete it.
                        deleteTemp = false;
                        CommitListener committedListener = this.commitListener;
                        if (committedListener != null) {
                            try {
                                committedListener.onCommit(target);
                                return;
                            } catch (Throwable e) {
                                // The target is deleted and the error propagates, leaving neither
                                // the old nor the new file in place.
                                target.delete();
                                throw e;
                            }
                        }
                        return;
                    }
                } catch (Throwable e) {
                    if (deleteTemp) {
                        tempFile.delete();
                    }
                    throw e;
                }
                // Not committed: the written data is discarded.
                tempFile.delete();
                return;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void finalize() {
        // Clearing committed makes a stream that was never closed discard its temp file when
        // collected instead of publishing it.
        try {
            committed = false;
            try {
                close();
            } finally {
                super.finalize();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void flush() {
        try {
            checkNotCommitted();
            this.out.flush();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void write(int oneByte) {
        try {
            checkNotCommitted();
            this.out.write(oneByte);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void write(byte[] buffer) {
        try {
            checkNotCommitted();
            this.out.write(buffer);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) {
        try {
            checkNotCommitted();
            this.out.write(buffer, offset, count);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
