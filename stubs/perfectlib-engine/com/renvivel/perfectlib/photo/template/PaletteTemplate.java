// Stand-in for the try-on SDK's PaletteTemplate, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class PaletteTemplate {
    public java.lang.String guid;
    public Object colorSetGuid;
    public Object colorCount;
    public java.lang.String name;
    public com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask thumbnail;
    public String source;
    public Object version;
    public Object isNew;
    public java.lang.String skuGuid;
    public java.lang.String extraData;
    public Object ext1;
    public Object ext2;
    public Object ext3;
    public Object id;
    public java.lang.String setGuid;
    public java.lang.String mode;
    public PaletteTemplate(java.lang.String p0, java.lang.String p1, int p2, java.lang.String p3, java.lang.String p4, java.lang.String p5, float p6, boolean p7, java.lang.String p8, java.lang.String p9, java.lang.String p10, java.lang.String p11, java.lang.String p12) { }
    public PaletteTemplate() { }
}
