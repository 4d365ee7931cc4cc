// Stand-in for the try-on SDK's TextureTemplate, which the tree does not hold: the TextureInfo row (TextureInfoDao).
package com.renvivel.perfectlib.photo.template;

public class TextureTemplate {
    public final String guid;
    public final String thumbnail;
    public final String extraData;

    public TextureTemplate(String guid, String thumbnail, String extraData) {
        this.guid = guid;
        this.thumbnail = thumbnail;
        this.extraData = extraData;
    }
}
