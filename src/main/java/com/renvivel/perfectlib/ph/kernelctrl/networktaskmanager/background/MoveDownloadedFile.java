/*
 * Moves a downloaded folder or file to its final location and reports progress. It ignores its
 * input and returns the target file, so the next stage works on the final location.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

import com.renvivel.common.utility.FileUtils;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;

public final class MoveDownloadedFile implements Function
{

    public final BackgroundDownloader downloader;
    public final File targetFile;
    public final File sourceFile;
    public final String sourcePath;
    public final String targetPath;

    public MoveDownloadedFile(final BackgroundDownloader downloader,
            final File targetFile,
            final File sourceFile,
            final String sourcePath,
            final String targetPath)
    {
        this.downloader = downloader;
        this.targetFile = targetFile;
        this.sourceFile = sourceFile;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
    }

    @Override
    public final Object apply(final Object o)
    {
        try
        {
            BackgroundDownloader that = this.downloader;
            // When the target is absent, a rename is tried; renameTo returns false instead of
            // throwing, for example across file systems, so a false result becomes an IOException.
            if (!targetFile.exists())
            {
                if (!sourceFile.renameTo(targetFile))
                {
                    IOException exception = new IOException(unnamed.StringConcat.concatStrings(targetPath, "'", (new StringBuilder("Can't rename src='")).append(sourcePath).append("' to dst='")));
                    throw exception;
                }
            } else
            {
                // An existing target is filled by a recursive copy, which leaves the source in
                // place.
                FileUtils.copyRecursively(sourceFile, targetFile);
            }
            // The cancellation check comes after the move, so a cancelled task may still leave the
            // files moved.
            that.checkCancelled();
            // Sits between the 0.85 checksum mark and the 0.95 parse mark.
            that.progressSubject.onNext(0.90);
            return targetFile;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
