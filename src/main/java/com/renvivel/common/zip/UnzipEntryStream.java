/*
 * Wraps the input stream of one named ZIP entry and, when the entry records a CRC, feeds every
 * byte read through a CRC32 so that reaching the end of the entry verifies the checksum. Each read
 * delegates to the inner stream and then calls checkCrc with the returned count. The open factory
 * can pick a subclass that also closes the ZipFile, giving the stream ownership of it.
 */
package com.renvivel.common.zip;

import com.renvivel.common.io.IO;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Objects;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class UnzipEntryStream extends InputStream {

    public static final class ZipEntryException extends ZipException { public ZipEntryException(String msg) { super(msg); } }

    public final String entryName;
    public InputStream stream;
    /**
     * CRC taken from the entry, or -1 when unknown; -1 disables both the wrapping and the check.
     */
    public final long crc;

    @Override
    public final int read() throws IOException { final int ret = stream.read(); checkCrc(ret); return ret; }
    @Override
    public final int read(byte[] buffer) throws IOException { final int ret = stream.read(buffer); checkCrc(ret); return ret; }
    @Override
    public final int read(byte[] buffer, int offset, int count) throws IOException { final int ret = stream.read(buffer, offset, count); checkCrc(ret); return ret; }

    /**
     * Throws ZipEntryException when the name has no entry, before any stream is opened.
     */
    public UnzipEntryStream(ZipFile zipFile, String entryName) throws IOException {
        final ZipEntry entry = zipFile.getEntry(entryName);

        if (entry == null) {
            throw new ZipEntryException(UiStyleUtils.joinStrings(entryName, " entry does not exist."));
        }

        final InputStream inputStream = zipFile.getInputStream(entry);
        Objects.requireNonNull(inputStream, "FATAL: zip.getInputStream(entry) == null.");

        this.entryName = entryName;
        crc = entry.getCrc();
        stream = crc != -1L ? new CheckedInputStream(inputStream, new CRC32()) : inputStream;
    }

    public static UnzipEntryStream open(ZipFile zipFile, String entryName, boolean zipFileBacked) throws IOException {
        return zipFileBacked ? new ZipFileEntryStream(zipFile, entryName) : new UnzipEntryStream(zipFile, entryName);
    }

    @Override public final int available() throws IOException { return stream.available(); }


    // A negative count marks the end of the entry, where the checksum is complete.
    @SuppressWarnings("ConstantConditions")
    public final void checkCrc(int byteCount) throws ZipException {
        // The cast is only reached when crc is not -1, which is exactly when the constructor
        // wrapped the stream in a CheckedInputStream; a zero count from an empty buffer read is
        // not treated as the end.
        if (byteCount < 0 && crc != -1L && crc != ((CheckedInputStream) stream).getChecksum().getValue()) {
            throw new ZipException("CRC mismatch. " + this);
        }
    }

    @Override
    public void close() throws IOException {
        // Nulling the stream makes a second close a no-op.
        if (stream != null) {
            IO.closeQuietly(stream);
            stream = null;
        }
    }

    /**
     * Prints the low 32 bits as eight hex digits, so an unknown CRC of -1 shows as FFFFFFFF.
     */
    @Override public final String toString() { return "UnzipEntryStream [entryName='" + entryName + "', crc32=" + String.format(Locale.US, "%08X", (int) crc) + "]"; }

    public static final class ZipFileEntryStream extends UnzipEntryStream {
        public final ZipFile zipFile;

        public ZipFileEntryStream(ZipFile zipFile, String entryName) throws IOException {
            super(zipFile, entryName);
            this.zipFile = zipFile;
        }

        @Override @SuppressWarnings("ConstantConditions")
        public final void close() throws IOException {
            // The ZipFile is closed only on the first close, together with the entry stream.
            if (stream != null) {
                IO.closeQuietly(stream);
                stream = null;
                zipFile.close();
            }
        }
    }
}
