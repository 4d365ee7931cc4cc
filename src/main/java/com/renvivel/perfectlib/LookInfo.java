package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;

import java.util.Map;
import java.util.Objects;

/**
 * The look information in detail.
 */
@Keep
@KeepPublicClassMembers
public final class LookInfo {
    public final Map downloadedLookDatas;
    public final MakeupLookMetadata metadata;
    public final String thumbnailUrl;
    /**
     * Volatile because the look may be filled in later by isDownloaded() after the object is
     * built.
     */
    public volatile YMKPrimitiveData.Look look;

    public LookInfo(Map downloadedLookDatas, MakeupLookMetadata makeupItemMetadata, YMKPrimitiveData.Look look, Configuration.ImageSource imageSource) {
        this.downloadedLookDatas = Objects.requireNonNull(downloadedLookDatas, "downloadedLookDatas can't be null");
        this.metadata = Objects.requireNonNull(makeupItemMetadata, "makeupItemMetadata can't be null");
        this.look = look;

        if (this.look == null) {
            // If no look is given, it is looked up by guid; in mapping mode that guid may be the
            // custom id.
            this.look = (YMKPrimitiveData.Look) downloadedLookDatas.get(getGuid());
        }
        // The thumbnail comes from the constructor's look argument, not from a look found by the
        // lookup above, and is fixed at construction.
        thumbnailUrl = Strings.nullToEmpty(look != null ? DownloadImageHelper.resolveImageUrl(imageSource, look.getThumbnail()) : makeupItemMetadata.thumbnailUrl);
    }

    /**
     * Returns the guid of this look
     *
     * @return look guid
     */
    public final String getGuid() {
        String result = metadata.getGuid();
        // In mapping mode a non-empty custom id takes the place of the stored guid.
        if (PerfectLib.config.mappingMode && !TextUtils.isEmpty(metadata.customId)) {
            result = metadata.customId;
        }
        return Strings.nullToEmpty(result);
    }

    /**
     * Returns the name of this look
     *
     * @return look name
     */
    public final String getName() {
        return Strings.nullToEmpty(look != null ? look.getName().getLocaleText() : metadata.name);
    }

    /**
     * Returns the description of this look
     *
     * @return look description
     */
    public final String getDescription() {
        return Strings.nullToEmpty(look != null ? look.getLocaleDescription() : metadata.description);
    }

    /**
     * Returns the thumbnail download url of this look
     *
     * @return the url to download thumbnail
     */
    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Check if downloaded data is cached
     *
     * @return {@code true} if downloaded data is cached, {@code false} otherwise
     * @see DownloadCacheStrategy#CACHE_ONLY
     */
    public final boolean isDownloaded() {
        // Checks the cache again on each call while the look is still missing, so a download made
        // after construction is picked up.
        if (look == null) {
            look = (YMKPrimitiveData.Look) downloadedLookDatas.get(getGuid());
        }
        return look != null;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("LookInfo")
                .add("Guid", getGuid())
                .add("Name", getName())
                .add("isDownloaded", isDownloaded())
                .toString();
    }

}
