// Stand-in for Play Services vision (not served by any registry): a code found in a frame.
package com.google.android.gms.vision.barcode;

public final class Barcode {
    public static final int ALL_FORMATS = 0;
    public static final int QR_CODE = 256;

    public final String rawValue;
    public final int format;

    public Barcode(String rawValue, int format) {
        this.rawValue = rawValue;
        this.format = format;
    }
}
