// Stand-in for the try-on SDK's TextureTemplate, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class TextureTemplate {
    public java.lang.String guid;
    public com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask thumbnail;
}
