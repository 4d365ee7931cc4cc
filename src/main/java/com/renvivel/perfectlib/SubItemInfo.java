/*
 * Builds immutable sub-item descriptions for a SKU in a given beauty mode. Palette modes get one
 * entry per stored palette color index, carrying the colors that index selects; other modes get
 * one entry per pattern linked to the SKU in the database. getSubItems is the entry point and
 * picks the path by mode, with selectByIndices, isPaletteMode, shouldSkipPattern and fromPattern
 * as its helpers. The Builder collects fields before the constructor freezes them, and getSubItems
 * reads the database, so it belongs on a worker thread.
 */
package com.renvivel.perfectlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.LipShape;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnlyDao;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class SubItemInfo {

    public final String id;
    public final String name;
    /**
     * Resolved palette colors as Integers; only the palette paths of getSubItems fill it,
     * otherwise it stays empty.
     */
    public final List colors;
    public final String thumbnail;
    /**
     * No factory here sets this, so it keeps the Builder's empty default.
     */
    public final List options;

    public SubItemInfo(final Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.colors = builder.colors;
        // Non-empty raw paths are stored as file URI strings, so callers see URIs rather than file
        // paths.
        this.thumbnail = toFileUri(builder.thumbnail);
        this.options = builder.options;
    }

    /**
     * A null name or thumbnail path becomes an empty string; colors and options stay empty.
     */
    public static SubItemInfo fromPattern(final YMKPrimitiveData.Pattern pattern) {
        final Builder builder = new Builder();
        builder.setId(pattern.getPatternID());
        builder.name = Strings.nullToEmpty(pattern.getName().getLocaleText());
        builder.thumbnail = Strings.nullToEmpty(pattern.getThumbPath());
        return new SubItemInfo(builder);
    }

    /**
     * Uses the shape key as id, looks the display name up in LipShape.shapeNames (empty when the
     * key is empty or unknown), and takes the label as the thumbnail path.
     */
    public static SubItemInfo fromTemplatePattern(final LipShape templatePattern) {
        final Builder builder = new Builder();
        final String shapeKey = templatePattern.key;
        builder.setId(shapeKey);

        String name = "";
        if (!TextUtils.isEmpty(shapeKey)) {
            final String shapeName = (String) LipShape.shapeNames.get(shapeKey);
            if (shapeName != null) {
                name = shapeName;
            }
        }
        builder.name = Strings.nullToEmpty(name);
        builder.thumbnail = Strings.nullToEmpty(templatePattern.label);
        return new SubItemInfo(builder);
    }

    public static String toFileUri(final String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                final Uri uri = Uri.fromFile(new File(path));
                return uri.toString();
            } catch (Throwable e) {
                Log.e("SubItemInfo", "append file scheme failed with path=" + path, e);
            }
        }
        return path;
    }

    /**
     * Returns an immutable list, empty for a blank guid or a mode whose sub-items can't be
     * selected. Face or accessory modes that are not palette modes throw
     * UnsupportedOperationException, because isPaletteMode is tested first.
     */
    public static List getSubItems(final SkuInfo skuItem) {
        final BeautyMode beautyMode = skuItem.beautyMode;

        // Checked before any of the database access below.
        Threads.assertWorkerThread();

        final String skuGuid = skuItem.skuGuid;
        if (TextUtils.isEmpty(skuGuid)) {
            return Collections.emptyList();
        }

        switch (beautyMode) {
            // sub-item can't be selected for these modes.
            case EYE_CONTACT:
            case EYE_WEAR:
            case SKIN_TONER:
            case HAIR_BAND:
            case HAIR_DYE:
                return Collections.emptyList();
            default:
                break;
        }

        final List<SubItemInfo> result = new LinkedList<SubItemInfo>();

        if (isPaletteMode(beautyMode)) {
            final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
            final YMKPrimitiveData.Palette palette = TemplateUtils.getPalette(skuGuid);

            // color indices of the palette, grouped by index
            List<String> colorIndexList;
            Cursor cursor = null;
            try {
                final String[] columns = {"PaletteColorIndex"};
                // Grouping by PaletteColorIndex yields each index once, ordered by _id, with rows
                // flagged deleted left out.
                cursor = db.query("PatternPaletteInfo", columns,
                        "PaletteGUID=? AND PatternPaletteInfo.isDeleted=0", new String[]{skuGuid},
                        "PaletteColorIndex", null, "_id ASC", null);
                if (DBUtility.hasFirstRow(cursor)) {
                    colorIndexList = new LinkedList<String>();
                    do {
                        colorIndexList.add(cursor.getString(cursor.getColumnIndex(columns[0])));
                    } while (cursor.moveToNext());
                } else {
                    colorIndexList = Collections.emptyList();
                }
            } catch (Throwable e) {
                Log.e("PatternPaletteInfoDao", "getPaletteColorIndexByPaletteID failed", e);
                colorIndexList = Collections.emptyList();
            } finally {
                // Closes the cursor on every path, including the failure above.
                IO.closeQuietly(cursor);
            }

            // Fallback when there is no palette template or no stored index: colors come from the
            // SKU item's own extra data, and at most one sub-item is made.
            if (palette == null || colorIndexList.isEmpty()) {
                final List<SkuItemOnly> skuItemList = SkuItemOnlyDao.queryByGuids(db, Collections.singletonList(skuGuid));
                if (!MoreCollections.isNullOrEmpty(skuItemList)) {
                    // Each parsed color is turned into its string form and parsed back as an
                    // Integer.
                    final ImmutableList<Integer> colors = ImmutableList.copyOf(Lists.transform(EffectTemplateHelper.parsePaletteColors(skuItemList.get(0).getExtraData().paletteColor), color -> Integer.valueOf(String.valueOf(color))));
                    final Builder builder = new Builder();
                    final String paletteGuid;
                    // Lip liner and face contour use the index key "0", other palette modes an
                    // empty key; the same key feeds both the id and the index list.
                    switch (beautyMode) {
                        case LIP_LINER:      // LIP_LINER is palette mode, let's choose first color.
                        case FACE_CONTOUR: { // FACE_CONTOUR is palette mode, let's choose first color.
                            paletteGuid = "0";
                            builder.setId(ApplyEffectUtility.buildSubPaletteKey(skuGuid, paletteGuid));
                            break;
                        }
                        default: {
                            paletteGuid = "";
                            builder.setId(ApplyEffectUtility.buildSubPaletteKey(skuGuid, paletteGuid));
                            break;
                        }
                    }
                    final List indices = PatternPalette.splitList(paletteGuid);
                    builder.colors = Nulls.nullToEmptyList(selectByIndices(colors, indices));
                    final SubItemInfo subItemInfo = new SubItemInfo(builder);
                    result.add(subItemInfo);
                }
            } else {
                // create sub items from colors
                final ImmutableList<Integer> colors = ImmutableList.copyOf(Lists.transform(EffectTemplateHelper.getPaletteColors(palette), color -> Integer.valueOf(String.valueOf(color))));

                for (final String colorIndex : colorIndexList) {
                    final SubItemInfo.Builder builder = new SubItemInfo.Builder();
                    builder.setId(ApplyEffectUtility.buildSubPaletteKey(skuGuid, colorIndex));
                    final List indices = PatternPalette.splitList(colorIndex);
                    builder.colors = Nulls.nullToEmptyList(selectByIndices(colors, indices));
                    final SubItemInfo subItemInfo = new SubItemInfo(builder);
                    result.add(subItemInfo);
                }
            }

        } else if (SkuTemplateUtils.isFaceOrAccessoryMode(beautyMode)) {
            throw new UnsupportedOperationException("Pattern major isn't supported.");

        } else {
            // create sub items from pattern.
            final List<String> subItemIds;
            if (!TextUtils.isEmpty(skuGuid)) {
                final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
                subItemIds = PatternPaletteInfoDao.getPatternIds(db, skuGuid, "", false);
            } else {
                subItemIds = Collections.emptyList();
            }

            for (final String itemId : subItemIds) {
                final YMKPrimitiveData.Pattern pattern = TemplateUtils.getPattern(itemId);
                if (pattern != null) {
                    if (!shouldSkipPattern(beautyMode, pattern.getTextureSupportedMode())) {
                        result.add(fromPattern(pattern));
                    }
                } else {
                    Log.d("SubItemInfo", "[getSubItems] can not get pattern, ID=" + itemId);
                }
            }
        }

        // An empty result is only logged as suspicious; it is still returned.
        if (result.isEmpty()) {
            Log.d("SubItemInfo", "[getSubItems] beautyMode=" + beautyMode +
                    " skuItem guid=" + skuGuid + " subItem size=" + result.size() + ", is it correct?");
        }
        // Copied so callers get an immutable list instead of the LinkedList built above.
        return ImmutableList.copyOf(result);
    }

    /**
     * Returns the whole list when indices is null or empty; otherwise picks colors in index order,
     * duplicates allowed, e.g. colors [10, 20, 30] with indices [2, 0] give [30, 10]. Each index
     * must be an Integer within the list's bounds.
     */
    public static List selectByIndices(final ImmutableList colors, final List indices) {
        if (MoreCollections.isNullOrEmpty(indices)) {
            return colors;
        }
        final List selectedColors = new LinkedList<Integer>();
        for (final Object index : indices) {
            selectedColors.add(colors.get((Integer) index));
        }
        return selectedColors;
    }

    /**
     * Seven modes count as palette modes; getSubItems tests this before the face-or-accessory
     * check.
     */
    public static boolean isPaletteMode(final BeautyMode mode) {
        switch (mode) {
            case LIP_LINER:
            case FACE_CONTOUR:
            case EYE_SHADOW:  // palette
            case EYE_LINES:   // palette
            case BRONZER:     // palette
            case CONCEALER:   // palette
            case BLUSH:  // palette
                return true;
            default:
                return false;
        }
    }

    /**
     * New pattern is 2D. There is not effect for 3D lens, so it should be skip.
     */
    public static boolean shouldSkipPattern(final BeautyMode mode, final YMKPrimitiveData.TextureSupportedMode textureSupportedMode) {
        // pattern modes, matched by ordinal
        switch (mode.ordinal()) {
            // Matches on enum ordinals, so reordering or inserting BeautyMode constants changes
            // which modes are checked; for the listed ordinals a pattern is skipped unless its
            // texture mode supports 3D, and every other mode keeps all patterns.
            case 3:
            case 10:
            case 45:
            case 46:
            case 47:
            case 48:
                return !textureSupportedMode.is3dSupported();
            default:
                return false;
        }
    }

    /**
     * Mutable holder whose defaults are non-null; fields are set directly, except id, whose setter
     * turns null into an empty string.
     */
    public static class Builder {
        public String id = "";
        public String name = "";
        public List colors = Collections.emptyList(); // palette
        public String thumbnail = "";
        public List options = Collections.emptyList();

        public final void setId(final String id) {
            this.id = Strings.nullToEmpty(id);
        }
    }

}
