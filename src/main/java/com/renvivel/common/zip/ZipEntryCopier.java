/*
 * Extracts one ZIP entry to a file through an AtomicFileOutputStream and leaves the ZipFile open
 * for the caller. When the entry has a known CRC, a CrcVerifier checks the written file at commit.
 */
package com.renvivel.common.zip;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.renvivel.common.io.IO;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public abstract class ZipEntryCopier {
    public static void copyEntry(ZipFile inZip, String entryName, File outFile) throws IOException {
        UnzipEntryStream in = null;
        AtomicFileOutputStream out = null;

        try {
            in = UnzipEntryStream.open(inZip, entryName, false);
            out = new AtomicFileOutputStream(outFile);

            if (in.crc != -1) {
                final CrcVerifier listener = new CrcVerifier();
                listener.expectedCrc = in.crc;
                out.commitListener = listener;
            }

            IO.copy(in, out);
            // Reached only after the copy finished without an exception, so a failed copy leaves
            // the output uncommitted.
            out.committed = true;

        } finally {
            IO.closeQuietly(in);
            if (out != null) {
                out.close();
            }
        }
    }
}
