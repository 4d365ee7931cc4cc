/*
 * Closeable adapter that ends only the current zip entry, leaving the stream open and ready to
 * read the next entry.
 */
package com.renvivel.common.downloader;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.ZipInputStream;

final class ZipEntryCloser implements Closeable {

    public final ZipInputStream zipStream;

    public ZipEntryCloser(ZipInputStream zipStream) {
        this.zipStream = zipStream;
    }

    @Override
    public void close() throws IOException {
        zipStream.closeEntry();
    }

}
