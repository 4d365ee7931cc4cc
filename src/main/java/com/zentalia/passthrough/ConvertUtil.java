/*
 * Packs and unpacks 32-bit ints as four little-endian bytes at a given offset, which the
 * passthrough connection uses for its frame header fields.
 */
package com.zentalia.passthrough;

public class ConvertUtil {
    public ConvertUtil() {

    }

    public static int convertByteArray2Int(byte[] pszBuf, int offset) {
        byte[] MSb4 = pszBuf;
        // Each byte is masked so that sign extension of a negative byte cannot spill into higher
        // bits; bytes 0x10, 0x00, 0x00, 0x00 give 16.
        int iRet = (0xFF & MSb4[offset]) | (0xFF00 & (MSb4[offset + 1] << 8))
                | (0xFF0000 & (MSb4[offset + 2] << 16))
                | (0xFF000000 & (MSb4[offset + 3] << 24));
        return iRet;
    }

    public static void convertInt2ByteArray(byte[] buf, int offset, int val) {
        byte[] MSb = buf;
        MSb[offset] = (byte) (0xFF & val);
        MSb[offset + 1] = (byte) ((0xFF00 & val) >> 8);
        MSb[offset + 2] = (byte) ((0xFF0000 & val) >> 16);
        MSb[offset + 3] = (byte) ((0xFF000000 & val) >> 24);
        return;
    }

    public static long getUnsignedInt(int given) {
        long result = 0;
        result += given;
        return result;
    }
}
