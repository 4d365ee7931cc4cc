/*
 * Base type for the objects that BackgroundInfo builds for each sticker. It holds the sticker, the
 * root folder and the frame index, plus the name of the concrete class.
 */
package com.renvivel.perfectlib.ph.database.ymk.background;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.makeupcam.camera.BackgroundPayload.BackgroundSticker;

@Gsonlizable
public abstract class FrameProvider {
    /**
     * Set by each subclass to its own canonical name, so a serialized provider records which
     * subclass produced it.
     */
    final String className;
    final BackgroundSticker backgroundSticker;
    final String rootFolder;
    final int index;

    public FrameProvider(String className, BackgroundSticker backgroundSticker, String rootFolder, int index) {
        this.className = className;
        this.backgroundSticker = backgroundSticker;
        this.rootFolder = rootFolder;
        this.index = index;
    }
}
