/*
 * Immutable holder of a look asset's guid, name and description; the constructor's other four
 * arguments are accepted but not stored.
 */
package com.renvivel.perfectlib.ph.database.ymk.look;

public final class LookAssetRef {

    public final String guid;
    public final String name;
    public final String description;

    public LookAssetRef(String guid, String name, String description, String vendor, String thumbnailURL, Integer index, Integer filterPackageVersion) {
        this.guid = guid;
        this.name = name;
        this.description = description;
    }

}
