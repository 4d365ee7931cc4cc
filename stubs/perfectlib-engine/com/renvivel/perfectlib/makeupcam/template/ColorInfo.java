// Stand-in for the try-on SDK's ColorInfo row (a ColorInfo table record: Set_GUID, PatternType, Color, Intensity, Source, ExtraData, Ext_1, Ext_2), which the tree does not hold.
package com.renvivel.perfectlib.makeupcam.template;

public class ColorInfo {
    private final String setGUID;
    private final String patternType;
    private final String color;
    private final String intensity;
    private final String source;
    private final String extraData;
    private final String skuItemGUID;
    private final String ext2;
    public ColorInfo(String setGUID, String patternType, String color, String intensity, String source, String extraData, String skuItemGUID, String ext2) {
        this.setGUID = setGUID;
        this.patternType = patternType;
        this.color = color;
        this.intensity = intensity;
        this.source = source;
        this.extraData = extraData;
        this.skuItemGUID = skuItemGUID;
        this.ext2 = ext2;
    }
    public String getSetGUID() { return setGUID; }
    public String getPatternType() { return patternType; }
    public String getColor() { return color; }
    public String getIntensity() { return intensity; }
    public String getSource() { return source; }
    public String getExtraData() { return extraData; }
    public String getSkuItemGUID() { return skuItemGUID; }
    public String getExt2() { return ext2; }
    /**
     * Takes the color as any object and stores its toString() text, or null when it is null.
     */
    public ColorInfo(java.lang.String p0, java.lang.String p1, java.lang.Object p2, java.lang.String p3, java.lang.String p4, java.lang.String p5, java.lang.String p6, java.lang.String p7) { this(p0, p1, p2 == null ? null : p2.toString(), p3, p4, p5, p6, p7); }
}
