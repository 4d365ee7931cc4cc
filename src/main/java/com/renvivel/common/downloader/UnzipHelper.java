/*
 * Extracts ZIP data into a directory without leaving a half-written result in place. unzipFile
 * opens the file and hands the stream to unzipStream. unzipStream extracts into a sibling "_temp"
 * folder through unzipEntries, then swaps it in by renames, keeping the previous folder as "_old"
 * until the swap succeeds. unzipEntries rejects entries that resolve outside the folder, and it
 * caps total bytes and file count. unzipAsync runs the extraction as a transform of a future on
 * the given executor.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Contains helper functions for unzipping. */
public abstract class UnzipHelper {

    private static final String TAG = "UnzipHelper";
    /** 100 MiB in total for all entries. */
    private static final long MAX_UNZIP_BYTES = 104857600L;
    /**
     * Only regular-file entries count toward this limit; directory entries do not.
     */
    private static final int MAX_UNZIP_FILES = 1024;

    /**
     * Synchronously extracts a ZIP file into a directory.
     */
    @SneakyThrows
    public static void unzipFile(File srcFile, File dstFolder) {
        InputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(srcFile);
            unzipStream(fileInputStream, dstFolder);
        } finally {
            IO.closeQuietly(fileInputStream);
        }
    }

    /** @see #unzipFile(File, File) */
    public static ListenableFuture unzipAsync(ListenableFuture task, File dstFolder, ExecutorService executor) {
        // The function receives the destination through its targetDir field before
        // Futures.transform applies it to the result of task on executor.
        FileUnzipFunction fn = new FileUnzipFunction();
        fn.targetDir = dstFolder;
        return Futures.transform(task, fn, executor);
    }

    /**
     * Extracts entries into a temporary folder which then replaces {@code targetDir}; closes the input stream
     * afterwards.
     */
    @SneakyThrows
    public static void unzipStream(final InputStream rawStream, final File targetDir) {
        // Extraction goes to a sibling "_temp" folder so targetDir is only replaced by renames
        // at the end.
        final File tmpFolder = new File(targetDir.getAbsolutePath() + "_temp");
        final File oldFolder = new File(targetDir.getAbsolutePath() + "_old");
        // Clears a leftover "_old" folder, so a stale copy from an earlier run is not restored as
        // a backup by the failure path.
        FileUtils.deleteRecursive(oldFolder);
        tmpFolder.mkdirs();
        // .nomedia is created inside the temp folder so that it moves into targetDir with the
        // extracted files; a failure to create it is only logged.
        final File nomediaFile = new File(tmpFolder, ".nomedia");
        if (!nomediaFile.exists()) {
            try {
                if (!nomediaFile.createNewFile()) throw new IOException("createNewFile() failed.");
            } catch (Throwable t) {
                Log.warn(TAG, "Failed to create file " + nomediaFile.getAbsolutePath(), t);
            }
        }
        BufferedInputStream buffered = null;
        ZipInputStream stream = null;
        try {
            buffered = new BufferedInputStream(rawStream);
            stream = new ZipInputStream(buffered);
            unzipEntries(stream, tmpFolder);
            // An existing targetDir is moved aside first, since renameTo fails onto a non-empty
            // folder on most platforms.
            if (targetDir.exists() && !targetDir.renameTo(oldFolder)) throw new IOException(
                "Can't rename src=\"" + targetDir + "\" to dst=\"" + oldFolder + "\"");
            if (!tmpFolder.renameTo(targetDir)) throw new IOException(
                "Can't rename src=\"" + tmpFolder + "\" to dst=\"" + targetDir + "\"");
            // The old contents are discarded only after the new folder is in place.
            FileUtils.deleteRecursive(oldFolder);
        } catch (Throwable t) {
            // On any failure both the temp folder and targetDir are removed; a previous targetDir
            // that was moved aside is put back.
            FileUtils.deleteRecursive(tmpFolder);
            FileUtils.deleteRecursive(targetDir);
            if (oldFolder.exists()) oldFolder.renameTo(targetDir);
            // The original throwable propagates after cleanup; @SneakyThrows lets checked
            // exceptions pass without a throws clause.
            throw t;
        } finally {
            // The streams are closed on both the success and failure paths, outermost wrapper
            // first.
            IO.closeAll(stream, buffered, rawStream);
        }
    }

    public static void unzipEntries(ZipInputStream stream, File dstFolder) throws IOException {
        // A single byte budget covers the whole archive and shrinks after each file; with 100 MiB
        // allowed, a first file of 60 MiB leaves 40 MiB for the rest.
        long allowedSize = MAX_UNZIP_BYTES;
        int fileCount = 0;

        ZipEntry ze;
        while ((ze = stream.getNextEntry()) != null) {
            final File dstFile = new File(dstFolder, ze.getName());
            final String canonicalPath = dstFile.getCanonicalPath();
            final String folderPath = dstFolder.getCanonicalPath();
            // Canonical paths resolve "..", so an entry "../x" lands outside and is rejected. The
            // separator in the prefix test keeps a sibling such as "<dst>2" from passing.
            if (!canonicalPath.equals(folderPath) && !canonicalPath.startsWith(folderPath + File.separator)) {
                throw new SecurityException("zip file contains unsafe unzipping patterns, dstFile canonicalPath=" + canonicalPath);
            }
            if (ze.isDirectory()) {
                dstFile.mkdirs();
            } else {
                final File dstDir = dstFile.getParentFile();
                // An archive may list files without their directory entries, so parent folders are
                // created on demand.
                if (!dstDir.isDirectory() && !dstDir.mkdirs()) throw new IOException(
                    "mkdirs() failed at " + dstDir);

                final long expectedCrc = ze.getCrc();
                AtomicFileOutputStream outputStream = null;
                long copiedSize = 0;
                try {
                    outputStream = new AtomicFileOutputStream(dstFile);
                    // getCrc returns -1 when the CRC is unknown, so the ZipCrcVerifier is attached
                    // only when a value is present.
                    if (expectedCrc != -1L) {
                        final ZipCrcVerifier crcChecker = new ZipCrcVerifier();
                        crcChecker.expectedCrc = expectedCrc;
                        outputStream.commitListener = crcChecker;
                    }
                    final byte[] buffer = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = stream.read(buffer, 0, buffer.length)) != -1) {
                        copiedSize += bytesRead;
                        // The check runs before writing, so the chunk that crosses the budget is
                        // never written.
                        if (copiedSize > allowedSize) throw new IllegalStateException("File being unzipped is too big.");
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    // The entry is marked committed only after its data is fully read; on failure
                    // it stays unmarked before close.
                    outputStream.committed = true;
                } catch (Throwable t) {
                    // On failure, the current entry is closed quietly and the output stream is
                    // closed before rethrowing.
                    IO.closeQuietly(new ZipEntryCloser(stream));
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    throw t;
                }

                IO.closeQuietly(new ZipEntryCloser(stream));
                outputStream.close();

                allowedSize -= copiedSize;
                fileCount++;
                // The error is raised once the 1025th regular file has been extracted.
                if (fileCount > MAX_UNZIP_FILES) throw new IllegalStateException("Too many files to unzip.");
            }
        }
    }
}
