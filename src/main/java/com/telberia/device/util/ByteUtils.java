/*
 * Static byte helpers. They cover big-endian int encoding with padding or truncation, hex
 * conversion in both directions, reading a whole stream, and a bounds-checked ByteWriter that
 * appends ints and byte arrays at a moving position.
 */
package com.telberia.device.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Formatter;

public abstract class ByteUtils {

    /**
     * Only data[0] and data[1] are used, placed in the low half, so the result is an unsigned
     * 16-bit big-endian value. For example, {0x12, 0x34} gives 4660 and {0xFF, 0xFF} gives 65535.
     * An array shorter than two bytes throws.
     */
    public static int bytesToInt (byte[] data) {
        byte[] padded = new byte[4];
        System.arraycopy(data, 0, padded, 2, 2);
        ByteBuffer byteBuffer = ByteBuffer.allocate(Integer.BYTES).put(padded, 0, 4);
        ((Buffer) byteBuffer).flip();
        return byteBuffer.getInt();
    }

    /**
     * Formats the first length bytes. Compact mode uses lower case with no separators, spaced mode
     * upper case with single spaces: {0x0A, 0xFF} gives "0aff" or "0A FF".
     */
    public static String toHexString(boolean spaces, int length, byte[] data) {
        Formatter formatter = new Formatter();
        for(int i = 0; i < length; i++) {
            if(!spaces) {
                formatter.format("%02x", data[i]);
            } else {
                if(i == 0) formatter.format("%02X", data[i]);
                else formatter.format(" %02X", data[i]);
            }
        }
        String str = formatter.toString();
        formatter.close();
        return str;
    }

    public static String toHexString(byte[] data) {
        return toHexString(false, data.length, data);
    }

    public static class ByteWriter {
        public final byte[] buffer;
        public int position = 0;

        public ByteWriter(int capacity) {
            buffer = new byte[capacity];
        }

        /**
         * Room is checked before anything is written, so a failed call leaves buffer and position
         * unchanged. writeInt(0x1234, 2) appends 12 34.
         */
        public final void writeInt(int x, int size) {
            if(position + size > buffer.length) throw new IndexOutOfBoundsException();
            byte[] data = intToBytesPadded(x, size);
            System.arraycopy(data, 0, buffer, position, data.length);
            position += size;
        }

        public final void writeBytes(byte[] data) {
            if(position + data.length > buffer.length) throw new IndexOutOfBoundsException();
            System.arraycopy(data, 0, buffer, position, data.length);
            position += data.length;
        }
    }

    /**
     * For example, "7f01" gives {0x7F, 0x01}. An odd length throws on the final charAt, and a
     * non-hex character makes Character.digit return -1, which is added in without a check.
     */
    public static byte[] hexToBytes(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    public static byte[] intToBytes(int x) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(x);
        return buffer.array();
    }

    /**
     * Left-pads with zeros when size exceeds 4 and keeps the low-order bytes when it is smaller.
     * For example, 0x12345678 with size 2 gives 56 78, and -1 with size 6 gives 00 00 FF FF FF FF,
     * with no sign extension. Size 0 returns an empty array.
     */
    public static byte[] intToBytesPadded(int x, int size) {
        byte[] unpadded = intToBytes(x);
        if(size == unpadded.length) return unpadded;
        byte[] padded = new byte[size];
        if(size > unpadded.length) {
            System.arraycopy(unpadded, 0, padded, size - unpadded.length, unpadded.length);
        } else { // size < unpadded.length
            System.arraycopy(unpadded, unpadded.length - size, padded, 0, size);
        }
        return padded;
    }

    /**
     * Reads 4 KB chunks until the end of the stream; the stream is left open for the caller to
     * close.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (-1 == read) {
                break;
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
        return byteArrayOutputStream.toByteArray();
    }
}
