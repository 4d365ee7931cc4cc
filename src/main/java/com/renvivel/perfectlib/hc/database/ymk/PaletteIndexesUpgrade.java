/*
 * Schema upgrade step that, after the base step, adds lookup indexes to
 * CacheStrategyForCacheFirstThenUpdate and PatternPaletteInfo. It creates the TextureInfo and
 * PaletteTextureInfo tables with their indexes, then overwrites ReferencedIds in every
 * IdSystemInfo row with one fixed value. Index statements use IF NOT EXISTS and tolerate reruns,
 * but the two CREATE TABLE statements do not, so the step throws if either table is already
 * present. Statements run in order, and one that throws leaves the earlier ones applied unless the
 * caller wraps the step in a transaction.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.InvocationTargetException;

final class PaletteIndexesUpgrade extends UpgradeStep {
    public PaletteIndexesUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        {//add indexes
            final String COLUMN_GUID = "GUID";
            final String COLUMN_PALETTE_COLOR_INDEX = "PaletteColorIndex";
            final String COLUMN_PALETTE_ID = "PaletteGUID";
            final String COLUMN_PATTERN_ID = "PatternGUID";
            final String COLUMN_TEXTURE_PALETTE_ID = "PaletteID";
            final String COLUMN_TEXTURE_ID = "TextureID";
            final String TABLE_NAME_CacheStrategyForCacheFirstThenUpdate = "CacheStrategyForCacheFirstThenUpdate";
            final String COLUMN_CACHE_GUID = "Guid";
            final String TABLE_NAME_PatternPaletteInfo = "PatternPaletteInfo";

            // Guid is this table's TEXT primary key, so SQLite already keeps an automatic index on
            // it; this adds a second, named index on the same column.
            db.execSQL("CREATE INDEX IF NOT EXISTS 'index_cache_strategy_for_cache_first_then_update' ON " + TABLE_NAME_CacheStrategyForCacheFirstThenUpdate + "(" + COLUMN_CACHE_GUID + ")");

            // All three columns must already exist in PatternPaletteInfo, or CREATE INDEX fails;
            // PaletteColorIndex is added by the table rebuild in PatternPaletteTableUpgrade.
            db.execSQL("CREATE INDEX IF NOT EXISTS 'index_pattern_palette_pattern_guid' ON " + TABLE_NAME_PatternPaletteInfo + "(" + COLUMN_PATTERN_ID + ")");
            db.execSQL("CREATE INDEX IF NOT EXISTS 'index_pattern_palette_palette_guid' ON " + TABLE_NAME_PatternPaletteInfo + "(" + COLUMN_PALETTE_ID + ")");
            db.execSQL("CREATE INDEX IF NOT EXISTS 'index_pattern_palette_palette_color_index' ON " + TABLE_NAME_PatternPaletteInfo + "(" + COLUMN_PALETTE_COLOR_INDEX + ")");

            final String TABLE_NAME_TextureInfo = "TextureInfo";
            final String COLUMN_PATH = "Thumbnail";
            final String COLUMN_EXTRADATA = "ExtraData";
            // Appended after UNIQUE below: with ON CONFLICT IGNORE, inserting a GUID already
            // present is skipped silently, so the first row stored for a GUID is kept.
            final String COLUMN_UNIQUE_SEQUENCE = "(" + COLUMN_GUID + ") ON CONFLICT IGNORE";

            db.execSQL(
                    "CREATE TABLE " + TABLE_NAME_TextureInfo + " (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            COLUMN_GUID + " TEXT," +
                            COLUMN_PATH + " TEXT," +
                            COLUMN_EXTRADATA + " TEXT, " +
                            "UNIQUE " + COLUMN_UNIQUE_SEQUENCE +
                            ");");
            db.execSQL("CREATE INDEX IF NOT EXISTS 'index_texture_guid' ON " + TABLE_NAME_TextureInfo + "(" + COLUMN_GUID + ")");

            final String TABLE_NAME_PaletteTextureInfo = "PaletteTextureInfo";
            final String COLUMN_EXTRA_DATA = "ExtraData";
            // Each (PaletteID, TextureID) pair is stored once; inserting the same pair again is
            // ignored, and the first row's ExtraData stays.
            db.execSQL(
                    "CREATE TABLE " + TABLE_NAME_PaletteTextureInfo + " (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            COLUMN_TEXTURE_PALETTE_ID + " TEXT," +
                            COLUMN_TEXTURE_ID + " TEXT," +
                            COLUMN_EXTRA_DATA + " TEXT, " +
                            "UNIQUE (" + COLUMN_TEXTURE_PALETTE_ID + ", " + COLUMN_TEXTURE_ID + ") ON CONFLICT IGNORE" +
                            ");");
            // Separate single-column indexes serve lookups by palette alone and by texture alone.
            db.execSQL("CREATE INDEX IF NOT EXISTS 'index_palette_texture_palette_guid' ON " + TABLE_NAME_PaletteTextureInfo + "(" + COLUMN_TEXTURE_PALETTE_ID + ")");
            db.execSQL("CREATE INDEX IF NOT EXISTS 'index_palette_texture_texture_guid' ON " + TABLE_NAME_PaletteTextureInfo + "(" + COLUMN_TEXTURE_ID + ")");

            // force update IdSystemInfo table
            final String TABLE_NAME_IdSystemInfo = "IdSystemInfo";
            final String VALUE = "[\"-_-\"]";
            final String COLUMN_REFERENCED_IDS = "ReferencedIds";
            // There is no WHERE clause, so every IdSystemInfo row gets the same ReferencedIds
            // value. VALUE is spliced between single quotes, which works only while it contains no
            // single quote itself.
            db.execSQL("UPDATE " + TABLE_NAME_IdSystemInfo + " SET " + COLUMN_REFERENCED_IDS + " = '" + VALUE + "'");
        }
    }
}
