// Stand-in for the try-on SDK's PaletteTemplate, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class PaletteTemplate {
    public Object guid;
    public Object colorSetGuid;
    public Object colorCount;
    public Object name;
    public Object thumbnail;
    public String source;
    public Object version;
    public Object isNew;
    public Object skuGuid;
    public Object extraData;
    public Object ext1;
    public Object ext2;
    public Object ext3;
    public Object id;
    public Object setGuid;
    public Object mode;
}
