/*
 * Names of DIDL properties the scanner can look up. getValue gives the string that is compared,
 * ignoring case, against descriptor names.
 */
package com.zentalia.core.nas;

import java.io.Serializable;

public enum ENUMNASMEDIAINFOTYPE implements Serializable {

    DATE("date"), ARTIST("artist"), ALBUM("album"), GENRE("genre"), ICON(
            "icon"), ALBUMARTURI("albumArtURI"), TRACK_NUMBER(
            "originalTrackNumber");

    private String value;

    private ENUMNASMEDIAINFOTYPE(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
