/*
 * The one FrameProvider subclass the background code creates, one per sticker.
 */
package com.renvivel.perfectlib.ph.database.ymk.background;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.makeupcam.camera.BackgroundPayload.BackgroundSticker;

@Gsonlizable
class StickerFrameProvider extends FrameProvider {

    public StickerFrameProvider(BackgroundSticker sticker, String rootFolder, int index) {
        // Passes this class's canonical name up as the recorded class name.
        super(StickerFrameProvider.class.getCanonicalName(), sticker, rootFolder, index);
    }
}
