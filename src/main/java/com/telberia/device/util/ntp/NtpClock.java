/*
 * Holds the time offset that InternetTimeReader fills and reads big-endian unsigned 32-bit values
 * from NTP replies.
 */
package com.telberia.device.util.ntp;

class NtpClock {

    public long timeOffset;

    public static long readUnsignedInt(int offset, byte[] b) {
        int c0 = b[offset];
        // Each byte is widened to 0 to 255: byte 0xF0, which is -16, becomes 0x70 + 0x80 = 240;
        // the four are then combined most significant first in long arithmetic, so results above
        // 2^31 stay positive.
        c0 = ((c0 & 0x80) == 0x80) ? ((c0 & 0x7F) + 0x80) : c0;
        int c1 = b[offset + 1];
        c1 = ((c1 & 0x80) == 0x80) ? ((c1 & 0x7F) + 0x80) : c1;
        int c2 = b[offset + 2];
        c2 = ((c2 & 0x80) == 0x80) ? ((c2 & 0x7F) + 0x80) : c2;
        int c3 = b[offset + 3];
        c3 = ((c3 & 0x80) == 0x80) ? ((c3 & 0x7F) + 0x80) : c3;

        long i3 = (long) c0 << 24;
        long i2 = (long) c1 << 16;
        long i1 = (long) c2 << 8;
        long i0 = (long) c3;

        return i3 + i2 + i1 + i0;
    }
}
