/*
 * Immutable record of one DownloadImage row: the constructor copies each Builder field once, so
 * later changes to the builder do not reach the built object, and getContentValues turns it back
 * into column values through DownloadImageDao.
 */
package com.renvivel.perfectlib.hc.database.ymk.downloadimage;

import android.content.ContentValues;

import androidx.annotation.NonNull;

/**
 * YMK :: DownloadImage
 */
public class DownloadImageInfo {

    @NonNull
    public final String url;

    public final String path;

    public final String referenceId;

    public final DownloadImageDao.Type type;

    public final long size;

    @NonNull
    public ContentValues getContentValues() {
        return DownloadImageDao.buildContentValues(this);
    }

    public DownloadImageInfo(@NonNull Builder builder) {
        this.url = builder.url;
        this.path = builder.path;
        this.referenceId = builder.referenceId;
        this.type = builder.type;
        this.size = builder.size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    /**
     * Mutable holder with no checks; any field left unset stays null or 0 in the built info.
     */
    public static final class Builder {

        public String url;

        public String path;

        public String referenceId;

        public DownloadImageDao.Type type;

        public long size;

    }
}
