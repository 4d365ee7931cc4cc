/*
 * Describes one downloadable background as stored in the database and decodes its two JSON text
 * columns when constructed. The constructor copies the builder's fields, turns the data column
 * into a UiData and the payload column into a ResourcePayload, then wraps each foreground and
 * background sticker in a StickerFrameProvider. Each provider gets the root folder and the best
 * frame index. A missing or broken data column yields empty sticker lists, so no providers are
 * made. The getters only read state fixed at construction.
 */
package com.renvivel.perfectlib.ph.database.ymk.background;

import android.text.TextUtils;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.makeupcam.camera.BackgroundPayload.BackgroundSticker;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ResourceListResponse.ResourcePayload;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Instances are immutable once built; BackgroundInfoDao builds them from cursors and turns them
 * back into ContentValues.
 */
@Gsonlizable
public class BackgroundInfo {
    /**
     * Required: the constructor throws NullPointerException if the builder's guid was never set.
     */
    public final String guid;
    /**
     * Raw payload JSON, kept as given so it can be written back to the database unchanged.
     */
    public final String payload;
    public final String expiredDate;
    public final String rootFolder;
    /**
     * Raw UI JSON; its decoded form is parseData.
     */
    public final String data;
    public final boolean isDeleted;

    private final UiData parseData;
    private final ResourcePayload parsePayload;
    private final String usageType;
    public final int version;

    /**
     * Decoding happens here, once per instance.
     */
    public BackgroundInfo(BackgroundInfoBuilder info) {
        guid = Objects.requireNonNull(info.guid);
        payload = info.payload;
        usageType = info.usageType;
        version = info.version;
        expiredDate = info.expiredDate;
        rootFolder = Objects.requireNonNull(info.rootFolder);
        data = info.data;
        isDeleted = info.isDeleted;
        parseData = parseUiData(info.data);
        parsePayload = parsePayload(info.payload);

        // The provider lists are declared further down, but field initializers run before this
        // body, so the lists already exist here.
        for (BackgroundSticker s : parseData.foregroundStickers) {
            this.foregroundFrameProviders.add(new StickerFrameProvider(s, rootFolder, parseData.bestFrameIndex));
        }
        for (BackgroundSticker s : parseData.backgroundStickers) {
            this.backgroundFrameProviders.add(new StickerFrameProvider(s, rootFolder, parseData.bestFrameIndex));
        }
    }

    /**
     * Gson target for the data column; the no-argument constructor gives the values used when the
     * column is empty or cannot be parsed.
     */
    @Gsonlizable
    public static final class UiData {
        public final int version;
        public final String guid;
        public final String thumbnail;
        @SerializedName("foreground_sticker")
        public final List<BackgroundSticker> foregroundStickers;
        @SerializedName("background_sticker")
        public final List<BackgroundSticker> backgroundStickers;
        @SerializedName("best_frame_index")
        public final int bestFrameIndex;

        public UiData() {
            version = 0;
            guid = "";
            thumbnail = "";
            foregroundStickers = Collections.emptyList();
            backgroundStickers = Collections.emptyList();
            bestFrameIndex = 0;
        }
    }

    /**
     * Returns null for an empty payload but an empty ResourcePayload for unparsable text, so
     * callers of getParsePayload must handle both.
     */
    private static ResourcePayload parsePayload(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return null;
        }

        // A null result from Gson becomes a NullPointerException here and takes the same fallback
        // path as a parse error.
        try {
            return Objects.requireNonNull(GsonHelper.plainGson.fromJson(payload, ResourcePayload.class));
        } catch (Throwable e) {
            Log.e("BackgroundInfo", "[parsePayload] failed", e);
            return new ResourcePayload();
        }
    }

    /**
     * Never returns null, which lets the constructor loop over the sticker lists without checks.
     */
    private static UiData parseUiData(String data) {
        if (TextUtils.isEmpty(data)) {
            return new UiData();
        }
        try {
            return Objects.requireNonNull(GsonHelper.plainGson.fromJson(data, UiData.class));
        } catch (Throwable e) {
            Log.e("BackgroundInfo", "[parseUiData] failed", e);
            return new UiData();
        }
    }

    /**
     * Mutable holder passed to the constructor; guid has no default, while rootFolder defaults to
     * "" so that its null check passes when it is left unset.
     */
    public static final class BackgroundInfoBuilder {
        public String guid;
        public String payload;
        public String usageType = BackgroundStyle.FREE.value;
        public String expiredDate;
        public String rootFolder = "";
        public String data;
        public int version;
        public boolean isDeleted;
    }


    private final List<FrameProvider> foregroundFrameProviders = new ArrayList<>();
    private final List<FrameProvider> backgroundFrameProviders = new ArrayList<>();

    public final ResourcePayload getParsePayload() {
        return parsePayload;
    }

    /**
     * Maps the stored string back to a BackgroundStyle on each call.
     */
    public final BackgroundStyle getType() {
        return BackgroundStyle.fromValue(usageType);
    }

    /**
     * An empty root folder gives "" rather than a bare thumbnail name; otherwise the path is the
     * root folder with a trailing slash, followed by the thumbnail name.
     */
    public final String getThumbnailPath() {
        return TextUtils.isEmpty(rootFolder) ? "" : IO.addTrailingSlash(rootFolder) + parseData.thumbnail;
    }

    public final List<BackgroundSticker> getForegroundStickers() {
        return parseData.foregroundStickers;
    }

    public final List<BackgroundSticker> getBackgroundStickers() {
        return parseData.backgroundStickers;
    }
}
