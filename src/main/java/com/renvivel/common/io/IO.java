/*
 * Small stream helpers: quiet closing, a buffered copy into an AtomicFileOutputStream, and
 * directory-string normalising.
 */
package com.renvivel.common.io;

import android.text.TextUtils;

import com.renvivel.common.utility.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;

public abstract class IO {
    /**
     * Each argument is closed in order through closeQuietly, so one failure does not stop the
     * rest; null entries are skipped.
     */
    public static void closeAll(Closeable... closeables) {
        Iterator iterator = Arrays.asList(closeables).iterator();
        while (iterator.hasNext()) {
            closeQuietly((Closeable) iterator.next());
        }
    }

    /**
     * Returns false only when close() threw, after logging it; null counts as success.
     */
    public static boolean closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                Log.e("IO", "closeNoThrow", e);
                return false;
            }
        }
        return true;
    }

    /**
     * Copies in 8192-byte chunks until read returns -1. Neither stream is closed, so the caller
     * decides whether to commit and close out.
     */
    public static void copy(InputStream in, AtomicFileOutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        while (true) {
            int read = in.read(buffer, 0, 8192);
            if (read >= 0) {
                out.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }

    /**
     * null or "" gives "", "logs" gives "logs/", and "logs/" is returned as is.
     */
    public static String addTrailingSlash(String directory) {
        if (TextUtils.isEmpty(directory)) {
            return "";
        }
        if (directory.endsWith("/")) {
            return directory;
        }
        return directory + "/";
    }
}
