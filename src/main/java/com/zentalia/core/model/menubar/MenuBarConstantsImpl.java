/*
 * Static helpers that map source names to numeric codes, parse hex strings and test single bits of
 * a MenuBar's masks. Each support check rejects bit positions of 32 or more, builds a one-bit mask
 * and requires that bit to be set in the chosen field.
 */
package com.zentalia.core.model.menubar;

public class MenuBarConstantsImpl implements MenuBarConstants {
    private static final boolean NO = false;
    private static final boolean YES = true;
    private static final int UI8 = 32;

    /**
     * Compares the lowercased name, so "Bluetooth" gives 2. Null and unrecognized names give -1,
     * and both "TFcard" and "external_tfcard" map to 13.
     */
    public static int convertMediaType2PLM(String mediaType) {
        if (mediaType == null)
            return -1;
        String lowerMediaType = mediaType.toLowerCase();
        if (lowerMediaType.equals("line-in"))
            return 1;
        if (lowerMediaType.equals("bluetooth"))
            return 2;
        if (lowerMediaType.equals("secord_linein"))
            return 8;
        if (lowerMediaType.equals("fm"))
            return 7;
        if (lowerMediaType.equals("songlist-local"))
            return 9999;
        if (lowerMediaType.equals("songlist-local_tf"))
            return 9998;
        if (lowerMediaType.equalsIgnoreCase("TFcard"))
            return 13;
        if (lowerMediaType.equals("optical"))
            return 4;
        if (lowerMediaType.equalsIgnoreCase("external_usb"))
            return 3;
        if (lowerMediaType.equalsIgnoreCase("external_tfcard"))
            return 13;
        if (lowerMediaType.equalsIgnoreCase("RCA"))
            return 5;
        if (lowerMediaType.equalsIgnoreCase("CO_AXIAL"))
            return 6;
        if (lowerMediaType.equalsIgnoreCase("xlr"))
            return 9;
        if (lowerMediaType.equalsIgnoreCase("HDMI"))
            return 10;
        if (lowerMediaType.equalsIgnoreCase("CD"))
            return 11;
        return -1;
    }

    /**
     * Strips double quotes and a leading 0x or 0X, parses in base 16, then keeps only the low 31
     * bits. For example, "0x1F" gives 31 and "FFFFFFFFF" gives 0x7FFFFFFF. Input that cannot be
     * parsed, including null, falls back to 0x7ffffffe.
     */
    public static long hexToLong(String str) {
        long value;
        try {
            value = Long.parseLong(str.replaceAll("\"", "").replaceAll("^0[x|X]", ""), 16);
        } catch (Exception e) {
            value = Long.parseLong("7ffffffe", 16);
        }
        value &= Long.parseLong("7FFFFFFF", 16);
        return value;
    }

    /**
     * Reads the cap1 mask, the same field that supportSettingTime reads.
     */
    public static boolean supportBTTransmitter(MenuBar menuBar, int value) {
        if (value >= UI8) {
            return NO;
        }
        // Example: value 3 gives mask 8, so a cap1 of 0b1010 reports true.
        int mask = 1 << value;
        return (menuBar.cap1 & mask) == mask;
    }

    public static boolean supportCapability(MenuBar menuBar, int value) {
        if (value >= UI8) {
            return NO;
        }
        int mask = 1 << value;
        return (menuBar.capability & mask) == mask;
    }

    public static boolean supportLanguage(MenuBar menuBar, int value) {
        if (value >= UI8) {
            return NO;
        }
        int mask = 1 << value;
        return (menuBar.languages & mask) == mask;
    }

    public static boolean supportPLM(MenuBar menuBar, int value) {
        // A negative plms has bit 31 set and is treated as reporting no sources at all.
        if (menuBar.plms < 0) {
            return NO;
        }
        if (value >= UI8) {
            return NO;
        }
        // capability bit 19 must be set before sources are reported
        if (!supportCapability(menuBar, 19)) {
            return NO;
        }
        int mask = 1 << value;
        return (menuBar.plms & mask) == mask;
    }

    public static boolean supportSettingTime(MenuBar menuBar, int value) {
        if (value >= UI8) {
            return NO;
        }
        int mask = 1 << value;
        return (menuBar.cap1 & mask) == mask;
    }

    /**
     * Reads the capability mask, so for any value it gives the same answer as supportCapability.
     */
    public static boolean supportShutdownTimer(MenuBar menuBar, int value) {
        if (value >= UI8) {
            return NO;
        }
        int mask = 1 << value;
        return (menuBar.capability & mask) == mask;
    }

    public static boolean supportStream(MenuBar menuBar, int value) {
        if (value >= UI8) {
            return NO;
        }
        int mask = 1 << value;
        return (menuBar.streams & mask) == mask;
    }
}
