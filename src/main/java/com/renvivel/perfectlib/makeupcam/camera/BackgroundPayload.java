/*
 * Carries a single background setting: an id, a folder path, and foreground and background sticker
 * lists. The setting and each BackgroundSticker map to JSON through Gson field names. A caller
 * builds the payload from a BackgroundSetting, calls validate() to reject a null setting, and can
 * then compare two payloads by setting id with hasSameBackgroundId.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import java.util.List;

@com.renvivel.common.gson.Gsonlizable public final class BackgroundPayload implements com.renvivel.perfectlib.makeupcam.camera.PayloadValidator
{
    private final BackgroundSetting backgroundSetting;
    
    public BackgroundPayload(BackgroundSetting backgroundSetting)
    {
        this.backgroundSetting = backgroundSetting;
    }
    
    @Override
    public final void validate()
    {
        // Only the setting reference is checked here; its id, folder path and sticker lists may
        // still be null.
        if (this.backgroundSetting == null)
            throw new NullPointerException("background setting are null");
    }
    
    /**
     * Reads both payloads' settings directly, so a null payload, or a null setting on either side,
     * throws NullPointerException; run validate() on both first.
     */
    public final boolean hasSameBackgroundId(BackgroundPayload payload)
    {
        // TextUtils.equals treats two null ids as equal, so two settings without ids count as the
        // same background.
        return android.text.TextUtils.equals(this.backgroundSetting.settingId, payload.backgroundSetting.settingId);
    }
    
    public final BackgroundSetting getBackgroundSetting()
    {
        return this.backgroundSetting;
    }
    
    @com.renvivel.common.gson.Gsonlizable public static final class BackgroundSticker
    {
        @com.google.gson.annotations.SerializedName("file_name") public final String fileName;
        @com.google.gson.annotations.SerializedName("sticker_type") public final String stickerType;
        /**
         * Has no SerializedName, so Gson uses the field name itself as the JSON key, unlike its
         * three siblings.
         */
        public final int bestFrameIndex;
        @com.google.gson.annotations.SerializedName("align_mode") public final String alignMode;
        
        /**
         * The parameter order (fileName, alignMode, stickerType, bestFrameIndex) differs from the
         * field order, so check argument positions when calling.
         */
        public BackgroundSticker(String fileName, String alignMode, String stickerType, int bestFrameIndex)
        {
            this.fileName = fileName;
            this.alignMode = alignMode;
            this.stickerType = stickerType;
            this.bestFrameIndex = bestFrameIndex;
        }
        
        /**
         * Leaves every string null and bestFrameIndex at 0, giving an instance that has no file,
         * type or alignment until its fields are filled.
         */
        public BackgroundSticker()
        {
            this.fileName = null;
            this.alignMode = null;
            this.stickerType = null;
            this.bestFrameIndex = 0;
        }
    }
    
    public static class BackgroundSetting
    {
        public final String settingId;
        public final String folderPath;
        /**
         * The raw List fields keep the caller's lists by reference; nothing is copied, so later
         * changes to those lists show through here.
         */
        public final List foregroundStickers;
        public final List backgroundStickers;
        
        /**
         * Only the id, the folder of the sticker files and both sticker lists are kept;
         * backgroundId and paletteColorIndex are accepted but not stored.
         */
        public BackgroundSetting(String settingId, String folderPath, String backgroundId, int paletteColorIndex, List<BackgroundSticker> foregroundStickers, List<BackgroundSticker> backgroundStickers)
        {
            this.settingId = settingId;
            this.folderPath = folderPath;
            this.foregroundStickers = foregroundStickers;
            this.backgroundStickers = backgroundStickers;
        }
    }
    
    public static class Builder
    {
        
    }
    
}
