package com.telberia.device.properties;

import java.util.UUID;

/**
 * Protocol constants of the light-up devices: GATT identifiers, scan record layout and reserved
 * pairing ids. The tree does not hold the product's values; these are chosen values, used the same
 * way by the code that reads scan records and by the stand-in device of the tests.
 */
public class Properties {
    /** Android id of this smartphone, set when a device manager starts. */
    public static String SMARTPHONE_ID = "";

    public static final byte[] manufacturerId = {0x4C, 0x55};

    public static final UUID SERVICE_UUID = UUID.nameUUIDFromBytes("lightup.service".getBytes());
    public static final UUID READ_CHARACTERISTIC_UUID = UUID.nameUUIDFromBytes("lightup.read".getBytes());
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.nameUUIDFromBytes("lightup.write".getBytes());
    /** The standard client characteristic configuration descriptor. */
    public static final UUID NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // Scan record layout, indexed by the record type (byte 8) minus one.
    public static final int[] VERSION_OFFSETS = {9, 9, 9, 9};
    public static final int[] VERSION_SUFFIX_OFFSETS = {11, 11, 11, 11};
    public static final int[] PAIRING_ID_OFFSETS = {12, 12, 12, 12};
    public static final int[] SERIAL_NUMBER_OFFSETS = {14, 14, 14, 14};
    public static final int[] PATTERN_ID_OFFSETS = {22, 22, 22, 22};

    public static final byte[] OPEN_PAIRING_ID = {0x00, 0x00};
    public static final byte[] RESERVED_PAIRING_ID_1 = {(byte) 0xFF, (byte) 0xFF};
    public static final byte[] RESERVED_PAIRING_ID_2 = {(byte) 0xFF, (byte) 0xFE};
    public static final byte[] RESERVED_PAIRING_ID_3 = {(byte) 0xFF, (byte) 0xFD};
    public static final byte[] DEFAULT_PAIRING_ID = {0x00, 0x01};
    public static final byte[] EXCLUDED_PAIRING_ID = {(byte) 0xFF, (byte) 0xFC};

    /** Sent in place of a time while the device clock is not known yet. */
    public static final byte[] UNKNOWN_TIME = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};

    /** Consuming rate (ms between two sends) while a fast transfer is requested. */
    public static final int OVERCLOCK_CONSUMING_RATE = 10;
}
