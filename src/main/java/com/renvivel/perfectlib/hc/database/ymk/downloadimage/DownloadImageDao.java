/*
 * Maps rows of the DownloadImage table to DownloadImageInfo objects and back, and adds type-scoped
 * queries and a url-keyed update of path and size on top of the generic BaseDao helpers. Callers
 * reach it through the shared INSTANCE. Rows are written through buildContentValues and read
 * through fromCursor, and the Type enum converts between the stored text and its constant in both
 * directions. The path and size update checks its thread and arguments first, and rethrows any
 * failure after logging it.
 */
package com.renvivel.perfectlib.hc.database.ymk.downloadimage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;
import com.google.common.collect.Iterators;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class DownloadImageDao extends BaseDao<DownloadImageInfo> {

    /**
     * Shared instance bound to the DownloadImage table and the column list from Contract; its tag
     * string is the log tag used by updatePathAndSizeByUrl.
     */
    public static final DownloadImageDao INSTANCE = new DownloadImageDao("DownloadImageDao", "DownloadImage",
            Contract.DownloadImage.columnNames);

    /**
     * Puts all five stored columns, with type written as its lowercase text value, so the info's
     * type must be set; DownloadImageInfo.getContentValues also comes through here.
     */
    public static ContentValues buildContentValues(@NonNull DownloadImageInfo downloadImageInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("url", downloadImageInfo.getUrl());
        contentValues.put("path", downloadImageInfo.getPath());
        contentValues.put("referenceId", downloadImageInfo.referenceId);
        contentValues.put(
                "type",
                downloadImageInfo.type.value
        );
        contentValues.put("size", downloadImageInfo.getSize());
        return contentValues;
    }

    public DownloadImageDao(String tag, String tableName, String[] columnNames) {
        super(tag, tableName, columnNames);
    }

    @NonNull
    @Override
    public final DownloadImageInfo fromCursor(@NonNull Cursor cursor) {
        // Columns are looked up by name, so their order in the query does not matter; stored type
        // text that matches no constant makes Type.fromValue throw an AssertionError.
        String url = BaseDao.<String>getColumnString(cursor, "url");
        String path = cursor.getString(cursor.getColumnIndex("path"));
        String referenceId = cursor.getString(cursor.getColumnIndex("referenceId"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        long size = cursor.getLong(cursor.getColumnIndex("size"));

        DownloadImageInfo.Builder builder = new DownloadImageInfo.Builder();
        builder.url = url;
        builder.path = path;
        builder.referenceId = referenceId;
        builder.type = Type.fromValue(type);
        builder.size = size;

        return new DownloadImageInfo(builder);
    }

    @NonNull
    @Override
    public final ContentValues toContentValues(@NonNull DownloadImageInfo downloadImageInfo) {
        return DownloadImageDao.buildContentValues(downloadImageInfo);
    }

    public final void deleteByType(@NonNull SQLiteDatabase db, @NonNull Type type) {
        deleteByTextColumn(
                db,
                "type",
                type.value
        );
    }

    @NonNull
    public final List<String> findUrlsMissingPath(@NonNull SQLiteDatabase db, @NonNull Type type) {
        // The filter argument is a condition fragment ending in the type column rather than a bare
        // column name, so it relies on the helper appending its comparison right after that text;
        // the result is the urls of rows of this type whose path is NULL.
        return getTextColumnByTextColumn(
                db,
                "url",
                "path IS NULL AND type",
                type.value
        );
    }

    @NonNull
    public final HashSet<String> getPathSetByType(@NonNull SQLiteDatabase db, @NonNull Type type) {
        Iterable<String> paths = getTextColumnByTextColumn(
                db,
                "path",
                "type",
                type.value
        );
        HashSet<String> pathSet;
        // Copies directly when the helper returned a Collection, otherwise drains its iterator;
        // either way duplicate paths collapse into one entry.
        if (paths instanceof Collection) {
            pathSet = new HashSet<>((Collection<String>) paths);
        } else {
            Iterator<String> iterator = paths.iterator();
            pathSet = new HashSet<>();
            Iterators.addAll(pathSet, iterator);
        }
        return pathSet;
    }

    public final void updatePathAndSizeByUrl(
            @NonNull SQLiteDatabase db,
            @NonNull String url,
            @NonNull String path,
            long size
    ) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("size", size);

        String tag = this.tag;
        // The thread check and null checks run before the update, so a bad call fails without
        // writing anything.
        Threads.assertWorkerThread();
        Objects.requireNonNull(db);
        Objects.requireNonNull(url);
        try {
            // Logs at debug level (3) with the number of rows db.update changed; a url with no row
            // gives a count of 0 and no error, while any exception is logged and rethrown
            // unchanged.
            Log.println(3, tag,
                    "[updateByTextColumn] column=url, value=" + url + ", count="
                    + db.update(YMKDatabase.qualifyWithLiveDb(db, tableName), values, "url".concat("=?"), new String[]{url}));
        } catch (Throwable t) {
            Log.e(tag, "[updateByTextColumn] failed", t);
            throw t;
        }
    }

    public enum Type {

        SKU("sku"),
        LOOK("look"),
        HAIR_CARE("hair_care"),
        TAG_SKU("tag_sku"),
        TAG_LOOK("tag_look"),
        SKIN_CARE("skin_care"),
        SKIN_CARE_3("skin_care_3");

        final String value;

        Type(String value) {
            this.value = value;
        }

        @NonNull
        public static Type fromValue(@NonNull String value) {
            // Matching ignores case, so "SKU" and "sku" both give SKU; text that matches no
            // constant throws AssertionError instead of returning null.
            for (Type t : values()) {
                if (t.value.equalsIgnoreCase(value)) {
                    return t;
                }
            }
            throw new AssertionError(UiStyleUtils.concatStrings("Unknown type=", value));
        }
    }

}
