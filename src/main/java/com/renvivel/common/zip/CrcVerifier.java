/*
 * Computes the CRC-32 of a committed atomic output file and throws a ZipException when it does not
 * equal the expected entry CRC.
 */
package com.renvivel.common.zip;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

final class CrcVerifier implements AtomicFileOutputStream.CommitListener {
    public long expectedCrc;

    @Override
    public void onCommit(File file) throws IOException {
        // Both sides are compared as 32-bit ints, so an unsigned CRC above Integer.MAX_VALUE still
        // matches its hash.
        if (Files.hash(file, Hashing.crc32()).asInt() != (int) expectedCrc) {
            throw new ZipException("CRC mismatch. The disk is bad.");
        }
    }

    public CrcVerifier() {}
}
