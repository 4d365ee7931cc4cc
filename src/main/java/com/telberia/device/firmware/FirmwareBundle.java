/*
 * Holds one firmware release: two images with their addresses, plus 4-byte CRC32 checksums of both
 * images and of the recovery image, all computed once in the constructor. Only the checksum of the
 * recovery image is kept, not its bytes.
 */
package com.telberia.device.firmware;

import com.telberia.device.util.ByteUtils;

import java.util.zip.CRC32;

public class FirmwareBundle {
    public final String name;
    public final int address1;
    public final int address2;
    public final byte[] firmware1;
    public final byte[] firmware2;
    public final byte[] crc1;
    public final byte[] crc2;
    public final byte[] crcRecovery;

    public FirmwareBundle(String name,
                          byte[] firmware1,
                          int address1,
                          byte[] firmware2,
                          int address2,
                          byte[] recoveryFirmware) {
        this.name = name;
        this.firmware1 = firmware1;
        this.address1 = address1;
        this.firmware2 = firmware2;
        this.address2 = address2;

        CRC32 checksum1 = new CRC32();
        checksum1.update(firmware1, 0, firmware1.length);
        // The CRC32 value is cast to int and written as 4 big-endian bytes, so 0xCBF43926 becomes
        // CB F4 39 26. This is the form compared with the firmware hashes that devices report.
        this.crc1 = ByteUtils.intToBytesPadded((int) checksum1.getValue(), 4);

        CRC32 checksum2 = new CRC32();
        checksum2.update(firmware2, 0, firmware2.length);
        this.crc2 = ByteUtils.intToBytesPadded((int) checksum2.getValue(), 4);

        CRC32 crcRecov = new CRC32();
        crcRecov.update(recoveryFirmware, 0, recoveryFirmware.length);
        this.crcRecovery = ByteUtils.intToBytesPadded((int) crcRecov.getValue(), 4);
    }
}
