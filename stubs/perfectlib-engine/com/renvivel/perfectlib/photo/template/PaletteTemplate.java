// Stand-in for the try-on SDK's PaletteTemplate, which the tree does not hold: the PaletteInfo row it is read from and
// written to (PaletteInfoDao), in the order its callers pass the columns.
package com.renvivel.perfectlib.photo.template;

public class PaletteTemplate {
    public final String guid;
    public final String colorSetGuid;
    public final int colorCount;
    public final String name;
    public final String thumbnail;
    public final String source;
    public final float version;
    public final boolean isNew;
    public final String skuGuid;
    /** The palette's effect type (mode name), column Ext1. */
    public final String ext1;
    public final String ext2;
    public final String ext3;
    /** Finish properties as JSON, column ExtraData. */
    public final String extraData;

    public PaletteTemplate(String guid, String colorSetGuid, int colorCount, String name, String thumbnail, String source,
            float version, boolean isNew, String skuGuid, String ext1, String ext2, String ext3, String extraData) {
        this.guid = guid;
        this.colorSetGuid = colorSetGuid;
        this.colorCount = colorCount;
        this.name = name;
        this.thumbnail = thumbnail;
        this.source = source;
        this.version = version;
        this.isNew = isNew;
        this.skuGuid = skuGuid;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
        this.extraData = extraData;
    }
}
