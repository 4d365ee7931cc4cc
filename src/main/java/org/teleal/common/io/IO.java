package org.teleal.common.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class IO {

    public static final int ZERO = 0;

    static {
        // Builds the platform line separator; the result is not kept
        final StringWriter stringWriter = new StringWriter(4);
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        printWriter.println();
        stringWriter.toString();
    }

    public static interface FileFinder {
    }

    /**
     * Obtains the bytes associated with the given {@code inputStream}.
     * 
     * @param inputStream The input stream to gain access to its associated bytes.
     * 
     * @return The bytes associated to the input stream.
     */
    public static byte[] readBytes(final InputStream inputStream) throws IOException {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Reads in chunks of 4096 bytes; the array grows to hold the whole stream in memory.
        final byte[] buffer = new byte[4096];
        // read() blocks until something is available
        for (;;) {
            final int read = inputStream.read(buffer);
            // Only -1 marks end of stream; a read of 0 bytes just loops again.
            if (-1 == read) {
                break;
            }
            // Writes only the bytes actually read, since read may fill part of the buffer.
            baos.write(buffer, IO.ZERO, read);
        }
        // An empty stream yields a zero-length array; the stream is not closed here.
        return baos.toByteArray();
    }

}
