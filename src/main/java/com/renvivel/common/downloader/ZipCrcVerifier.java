/*
 * Listener run when an atomic file is committed; it rereads the file's CRC-32 and throws
 * ZipException if it differs from expectedCrc.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

final class ZipCrcVerifier implements AtomicFileOutputStream.CommitListener {

    public long expectedCrc;

    @Override
    public void onCommit(File file) throws IOException {
        // expectedCrc is kept in a long; casting to int compares only its low 32 bits, which is
        // the value that asInt returns.
        if (Files.hash(file, Hashing.crc32()).asInt() != (int)expectedCrc) {
            throw new ZipException("CRC mismatch. The disk is bad.");
        }
    }

}
