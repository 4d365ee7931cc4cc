/*
 * Accepts files whose name starts with a given prefix, so deleteDatabaseFiles can find
 * master-journal files.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileFilter;

final class FileNamePrefixFilter implements FileFilter
{
    /**
     * Must be set before use; a null prefix makes startsWith throw.
     */
    public String prefix;

    @Override
    public final boolean accept(@NonNull final File file)
    {
        return file.getName().startsWith(prefix);
    }

    public FileNamePrefixFilter()
    {
    }
}
