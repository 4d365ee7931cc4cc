/*
 * Accepts a file when it was last modified more than maxAgeMillis before cutoffTime. Files stamped
 * later than cutoffTime are rejected, and a lastModified of 0 counts as very old.
 */
package com.renvivel.common.logger;

import java.io.File;
import java.io.FileFilter;

final class OldFileFilter implements FileFilter {
    public long cutoffTime;
    public FileLogger logger;
    public long maxAgeMillis;

    public OldFileFilter() {
    }

    @Override
    public final boolean accept(File file) {
        long age = this.cutoffTime - file.lastModified();
        if (age > 0 && age > this.maxAgeMillis) {
            return true;
        }
        return false;
    }
}
