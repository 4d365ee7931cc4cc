// Stand-in for the try-on SDK's background usage type, which the tree does not hold: the usage type
// stored with a background row ("usageType"); the tree only names the free type, and any value it
// does not know reads back as FREE.
package com.renvivel.perfectlib.ph.database.ymk.background;

public enum BackgroundStyle {
    FREE("free");

    public final String value;

    BackgroundStyle(String value) {
        this.value = value;
    }

    public static BackgroundStyle fromValue(String value) {
        for (BackgroundStyle style : values()) {
            if (style.value.equalsIgnoreCase(value)) {
                return style;
            }
        }
        return FREE;
    }
}
