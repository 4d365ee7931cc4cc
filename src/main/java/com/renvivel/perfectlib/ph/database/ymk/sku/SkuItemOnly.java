/*
 * Holds one catalog item for the SkuItemOnly table, built either from a downloaded Sku2.SkuItem
 * or, through Builder, from a stored row. The Sku2 constructor first turns the item's content into
 * strings and gathers palette colors. It then picks one extra-data shape, serializes it to JSON in
 * extraData, and parses it back to fill the thumbnail fallbacks. toContentValues writes the same
 * columns that SkuItemOnlyDao reads back. EarringsOrNailData is the JSON shape of extraData;
 * getExtraData parses it lazily and caches it under the instance lock, and getPatternGuid reads
 * from it.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import android.content.ContentValues;
import android.text.TextUtils;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.photo.template.DisplayColorItem;
import com.renvivel.perfectlib.ph.template.idc.IdcAttributes;
import com.renvivel.perfectlib.ph.template.idc.IdcPalette;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents an IDC item.
 */
public final class SkuItemOnly {

    /**
     * Item identifier; the Sku2 constructor compares it with each pattern's attr_guid when
     * choosing extra data, and getPatternGuid falls back to it.
     */
    public final String itemGuid;
    public final String skuGuid;
    /**
     * 0 for false, 1 for true.
     */
    public final int hot;
    public final String freeSampleUrl;
    public final String shoppingUrl;
    public final String moreInfoUrl;
    public final String itemDescription;
    public final String customerInfo;
    public final String itemThumbnailPath;
    public final String itemThumbnailIndexedPath;
    public final String itemPaletteThumbnail;
    /**
     * attr_color_list of the first display_color entry, or empty when there is none or reading it
     * threw.
     */
    public final String displayColorList;
    public final String colorNumber;
    public final String itemName;
    public final String itemLongName;
    /**
     * The four slider flags keep whatever getInputHidden returns and are stored unchanged in the
     * matching is...SliderHidden columns.
     */
    public final String intensitySliderHidden;
    public final String radiusSliderHidden;
    public final String hiddenIntensitySliderHidden;
    public final String shineIntensitySliderHidden;
    /**
     * JSON of EarringsOrNailData, or null when the item has no matching pattern, no pattern list
     * or wearing style, and no colors.
     */
    public final String extraData;

    /**
     * Cache for getExtraData; it stays null until the first parse, and stays null again if the
     * parse yields null, so the parse then repeats on every call.
     */
    public EarringsOrNailData parsedExtraData;

    /**
     * Copies each builder field as is, with no checks; fields the caller left unset keep the
     * values newBuilder gave them.
     */
    public SkuItemOnly(final Builder builder) {
        itemGuid = builder.itemGuid;
        skuGuid = builder.skuGuid;
        hot = builder.hot;
        freeSampleUrl = builder.freeSampleUrl;
        shoppingUrl = builder.shoppingUrl;
        moreInfoUrl = builder.moreInfoUrl;
        itemDescription = builder.itemDescription;
        customerInfo = builder.customerInfo;
        itemThumbnailPath = builder.itemThumbnailPath;
        itemThumbnailIndexedPath = builder.itemThumbnailIndexedPath;
        itemPaletteThumbnail = builder.itemPaletteThumbnail;
        displayColorList = builder.displayColorList;
        colorNumber = builder.colorNumber;
        itemName = builder.itemName;
        itemLongName = builder.itemLongName;
        intensitySliderHidden = builder.intensitySliderHidden;
        radiusSliderHidden = builder.radiusSliderHidden;
        hiddenIntensitySliderHidden = builder.hiddenIntensitySliderHidden;
        shineIntensitySliderHidden = builder.shineIntensitySliderHidden;
        extraData = builder.extraData;
    }

    /**
     * Expects skuItem.info.itemContent to be set, since the names, sliders and thumbnails read it
     * directly. Order matters: extraData must be assigned before getExtraData runs, because the
     * thumbnail fallbacks read the parsed result.
     */
    public SkuItemOnly(final String skuGuid, final Sku2.SkuItem skuItem) {
        this.itemGuid = skuItem.itemGUID;
        this.skuGuid = skuGuid;
        // The boolean is stored as 1 or 0 to match the isHot column.
        this.hot = skuItem.hot ? 1 : 0;
        this.freeSampleUrl = skuItem.freeSampleURL;
        this.shoppingUrl = skuItem.shoppingURL;
        this.moreInfoUrl = skuItem.moreInfoURL;
        this.itemDescription = skuItem.itemDescription;
        // fall back to pattern thumbnail, if item thumbnail is empty
        String patternThumbnailPath = "";
        // A null customerInfo becomes an empty string; otherwise its toString form is stored.
        this.customerInfo = (skuItem.customerInfo == null) ? "" : skuItem.customerInfo.toString();

        itemPaletteThumbnail = skuItem.info.itemContent.getImagePath("item_palette_thumbnail");
        String displayColor = "";
        try {
            // Only the first display_color entry counts; any Throwable while reading it is logged
            // and leaves displayColorList empty.
            Optional<DisplayColorItem> displayColorOrNull = FluentIterable.from(skuItem.info.itemContent.display_color).first();
            if (displayColorOrNull.isPresent()) {
                displayColor = displayColorOrNull.get().attr_color_list;
            }
        } catch (Throwable e) {
            Log.w("SkuMetadata", "[getDisplayColor]", e);
        }
        displayColorList = displayColor;
        // Takes attr_color_number from the first palette only; a null or empty palette list gives
        // an empty string.
        colorNumber = (MoreCollections.isNullOrEmpty(skuItem.info.itemContent.palettes)) ? "" : skuItem.info.itemContent.palettes.get(0).attr_color_number;

        itemName = skuItem.info.itemContent.getTextValue("item_name");
        itemLongName = skuItem.info.itemContent.getTextValue("item_long_name");
        intensitySliderHidden = skuItem.info.itemContent.getInputHidden("item_intensity_slider");
        radiusSliderHidden = skuItem.info.itemContent.getInputHidden("item_radius_slider");
        hiddenIntensitySliderHidden = skuItem.info.itemContent.getInputHidden("item_hidden_intensity_slider");
        shineIntensitySliderHidden = skuItem.info.itemContent.getInputHidden("item_shine_intensity_slider");

        // Build colors info
        final ArrayList<String> colors = new ArrayList<String>();
        // Palettes take precedence over the plain colors attribute, which is read only when there
        // are no palettes.
        if ((skuItem.info.itemContent != null) && !MoreCollections.isNullOrEmpty(skuItem.info.itemContent.palettes)) {
            for (IdcPalette palette : skuItem.info.itemContent.palettes) {
                if (!palette.colors.isEmpty()) {
                    for (final IdcPalette.ColorLevelList colorLevel : palette.colors) {
                        // Within each level entry, explicit colors take precedence; level_color is
                        // read only when color is empty.
                        if (!colorLevel.color.isEmpty()) {
                            colors.addAll(colorLevel.color);
                        } else if (!colorLevel.level_color.isEmpty()) {
                            for (String color : colorLevel.level_color) {
                                // Only 12-character level colors are used, keeping their last 8 characters
                                if (color.length() == 12) {
                                    // substring(12 - 8) is substring(4), so a 12-character value
                                    // keeps the characters at indices 4 to 11.
                                    colors.add(color.substring(color.length() - 8));
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if ((skuItem.info.itemContent != null) && !MoreCollections.isNullOrEmpty(skuItem.info.itemContent.colors)) {
                for (IdcAttributes color : skuItem.info.itemContent.colors) {
                    // Empty inner_text values are skipped, so colors can stay empty, which later
                    // makes paletteColor null.
                    if (!TextUtils.isEmpty(color.inner_text)) {
                        colors.add(color.inner_text);
                    }
                }
            }
        }

        // Build extra data
        String eodStr = null;

        // The first pattern with a known SKU whose attr_guid equals itemGuid decides the extra
        // data; both branches below break, so later patterns are ignored.
        if ((skuItem.info.itemContent != null) && !MoreCollections.isNullOrEmpty(skuItem.info.itemContent.patterns)) {
            for (ItemDescriptor pattern : skuItem.info.itemContent.patterns) {
                // Looks the SKU up through SkuDao first and falls back to SkuDao2 with the same
                // guid, both on the readable database.
                Optional<Sku> sku = SkuDao.findSku(YMKDatabase.getReadableDatabase(), pattern.attr_sku_guid, false);
                if (!sku.isPresent()) {
                    sku = SkuDao2.findBySkuGuid(YMKDatabase.getReadableDatabase(), pattern.attr_sku_guid);
                }

                // Bracelet, watch and ring SKU types count as jewelry, which sends the pattern
                // down the PatternData path even when it is not real-3D.
                boolean jewelry = false;
                if (sku.isPresent()) {
                    final String skuType = sku.get().getType();
                    jewelry = skuType.equals(SkuBeautyMode.FeatureType.BRACELET.toString())
                            || skuType.equals(SkuBeautyMode.FeatureType.WATCH.toString())
                            || skuType.equals(SkuBeautyMode.FeatureType.RING.toString());
                }

                // Only patterns with a known SKU that belong to this item are used
                if (!sku.isPresent() || !this.itemGuid.equals(pattern.attr_guid)) {
                    continue;
                }

                // Real-3D patterns and jewelry store PatternData; only jewelry also gets
                // PatternGeneral, so a non-jewelry 3D item leaves the pattern thumbnail fallback
                // below empty.
                if (YMKPrimitiveData.TextureSupportedMode.of(pattern.attr_texture_supported_mode).contains(YMKPrimitiveData.TextureSupportedMode.REAL_3D) || jewelry) {
                    Log.println(3, "SkuItem", "pattern mask for 3d object");
                    eodStr = GsonHelper.stringGson.toJson(new EarringsOrNailData(pattern, jewelry, colors));
                    break;
                }
                Log.println(3, "SkuItem", "pattern mask for others");
                // Other patterns store only PatternGeneral, using attr_patternGuid when it is
                // non-empty and the pattern's attr_guid otherwise.
                eodStr = GsonHelper.stringGson.toJson(
                        new EarringsOrNailData(TextUtils.isEmpty(pattern.attr_patternGuid) ? pattern.attr_guid : pattern.attr_patternGuid, pattern.attr_thumbnail, colors)
                );
                break;
            }
        }

        if (eodStr == null) {
            // Without a matching pattern, a pattern list or wearing style gives the earrings form;
            // otherwise colors alone are stored, or null when there are none.
            if (!MoreCollections.isNullOrEmpty(skuItem.info.pattern) || skuItem.info.wearingStyle != null) {
                eodStr = GsonHelper.stringGson.toJson(new EarringsOrNailData(skuItem.info.pattern, skuItem.info.wearingStyle, colors));
            } else if (MoreCollections.isNullOrEmpty(colors)) {
                eodStr = null;
            } else {
                eodStr = GsonHelper.stringGson.toJson(new EarringsOrNailData(colors));
            }
        }
        this.extraData = eodStr;

        // Reads back the JSON just assigned, through the cache, so the thumbnails can fall back to
        // PatternGeneral's thumbnailPath.
        final EarringsOrNailData earringsOrNailData = getExtraData();
        if (earringsOrNailData != null) {
            if ((earringsOrNailData.patternGeneral != null) && !TextUtils.isEmpty(earringsOrNailData.patternGeneral.thumbnailPath)) {
                patternThumbnailPath = earringsOrNailData.patternGeneral.thumbnailPath;
            }
        }

        // A non-empty item_thumbnail wins; otherwise the pattern thumbnail is used, which may be
        // empty. Example: an empty item_thumbnail with a PatternGeneral thumbnailPath of "p" gives
        // "p".
        String itemThumbnailPath = TextUtils.isEmpty(skuItem.info.itemContent.getImagePath("item_thumbnail")) ? patternThumbnailPath : skuItem.info.itemContent.getImagePath("item_thumbnail");
        this.itemThumbnailPath = itemThumbnailPath;

        // Same fallback rule as above, applied to the indexed thumbnail.
        String itemThumbnailIndexedPath = !TextUtils.isEmpty(skuItem.info.itemContent.getImagePath("item_thumbnail_indexed")) ? skuItem.info.itemContent.getImagePath("item_thumbnail_indexed") : patternThumbnailPath;
        this.itemThumbnailIndexedPath = itemThumbnailIndexedPath;
    }

    /**
     * Every string except extraData starts empty and hot starts at 0; extraData stays null until
     * the caller sets it.
     */
    public static Builder newBuilder() {
        final Builder builder = new Builder();
        builder.itemGuid = "";
        builder.skuGuid = "";
        builder.hot = 0;
        builder.freeSampleUrl = "";
        builder.shoppingUrl = "";
        builder.moreInfoUrl = "";
        builder.itemThumbnailPath = "";
        builder.itemThumbnailIndexedPath = "";
        builder.itemPaletteThumbnail = "";
        builder.itemDescription = "";
        builder.displayColorList = "";
        builder.colorNumber = "";
        builder.itemName = "";
        builder.itemLongName = "";
        builder.intensitySliderHidden = "";
        builder.radiusSliderHidden = "";
        builder.hiddenIntensitySliderHidden = "";
        builder.shineIntensitySliderHidden = "";
        builder.customerInfo = "";
        return builder;
    }

    /**
     * Parses extraData with GsonHelper.stringGson on first use and keeps the object; synchronized
     * so concurrent callers share the cached instance. A null result is not cached.
     */
    public final synchronized EarringsOrNailData getExtraData() {
        if (parsedExtraData == null) {
            parsedExtraData = GsonHelper.stringGson.fromJson(extraData, EarringsOrNailData.class);
        }
        return parsedExtraData;
    }

    /**
     * Returns the PatternData guid, which only the real-3D or jewelry path sets; every other case,
     * including no extra data, returns itemGuid.
     */
    public final String getPatternGuid() {
        final EarringsOrNailData earringsOrNailData = getExtraData();
        if ((earringsOrNailData != null) && (earringsOrNailData.pattern != null)) {
            return earringsOrNailData.pattern.guid;
        } else {
            return itemGuid;
        }
    }

    /**
     * These column names must match those SkuItemOnlyDao.fromCursor reads; isDeleted is always
     * written as 0.
     */
    public final ContentValues toContentValues() {
        final ContentValues cv = new ContentValues();
        cv.put("itemGuid", itemGuid);
        cv.put("skuGuid", skuGuid);
        cv.put("isHot", hot);
        cv.put("freeSampleUrl", freeSampleUrl);
        cv.put("shoppingUrl", shoppingUrl);
        cv.put("moreInfoUrl", moreInfoUrl);
        cv.put("itemDescription", itemDescription);
        cv.put("customerInfo", customerInfo);
        cv.put("isDeleted", 0);
        cv.put("itemThumbnailPath", itemThumbnailPath);
        cv.put("itemThumbnailIndexedPath", itemThumbnailIndexedPath);
        cv.put("itemPaletteThumbnail", itemPaletteThumbnail);
        cv.put("displayColorList", displayColorList);
        cv.put("colorNumber", colorNumber);
        cv.put("itemName", itemName);
        cv.put("itemLongName", itemLongName);
        cv.put("isIntensitySliderHidden", intensitySliderHidden);
        cv.put("isRadiusSliderHidden", radiusSliderHidden);
        cv.put("isHiddenIntensitySliderHidden", hiddenIntensitySliderHidden);
        cv.put("isShineIntensitySliderHidden", shineIntensitySliderHidden);
        cv.put("extraData", extraData);
        return cv;
    }

    /**
     * JSON string field = extraData. Contains mask & indexed colors for earrings & nail items.
     */
    @Gsonlizable
    public static final class EarringsOrNailData {

        /**
         * Mask data for one real-3D or jewelry pattern; the two-argument constructor sets exactly
         * one of mask and patternMask.
         */
        @Gsonlizable
        public static final class PatternData {

            public final String guid;
            public final JsonObject mask;
            public final ItemDescriptor.MaskEntry patternMask;

            /**
             * Gson uses this constructor, so fields absent from the JSON keep these defaults.
             */
            public PatternData() {
                this.guid = "";
                this.mask = null;
                this.patternMask = null;
            }

            /**
             * Jewelry takes the first mask of the first pattern_mask entry into patternMask; other
             * patterns take the first mask of the first pattern_mask_real_3D entry into mask. The
             * list used must have at least one entry holding at least one mask.
             */
            public PatternData(final ItemDescriptor pattern, boolean jewelry) {
                this.guid = pattern.attr_patternGuid;
                this.mask = jewelry ? null : pattern.pattern_mask_real_3D.get(0).mask.get(0);
                this.patternMask = jewelry ? pattern.pattern_mask.get(0).mask.get(0) : null;
            }
        }

        @Gsonlizable
        public static final class PatternGeneral {

            public final String guid;
            public final String thumbnailPath;

            /**
             * Gson default: empty guid and thumbnail path.
             */
            public PatternGeneral() {
                this.guid = "";
                this.thumbnailPath = "";
            }

            public PatternGeneral(final String guid, final String thumbnailPath) {
                this.guid = guid;
                this.thumbnailPath = thumbnailPath;
            }
        }

        /**
         * Used by Gson; all four parts start null.
         */
        public EarringsOrNailData() {
            this.pattern = null;
            this.patternGeneral = null;
            this.earringsOrNail = null;
            this.paletteColor = null;
        }

        /**
         * Real-3D or jewelry form: PatternData always, PatternGeneral only for jewelry, plus
         * palette colors when there are any.
         */
        public EarringsOrNailData(ItemDescriptor pattern, boolean jewelry, ArrayList<String> colors) {
            this.pattern = new PatternData(pattern, jewelry);
            this.patternGeneral = jewelry ? new PatternGeneral(TextUtils.isEmpty(pattern.attr_patternGuid) ? pattern.attr_guid : pattern.attr_patternGuid, pattern.attr_thumbnail) : null;
            this.earringsOrNail = null;
            // An empty colors list is stored as null rather than an empty list; the other
            // constructors do the same.
            this.paletteColor = colors.isEmpty() ? null : colors;
        }

        public EarringsOrNailData(String patternGuid, String thumbnail, ArrayList<String> colors) {
            this.pattern = null;
            this.patternGeneral = new PatternGeneral(patternGuid, thumbnail);
            this.earringsOrNail = null;
            this.paletteColor = colors.isEmpty() ? null : colors;
        }

        /**
         * Earrings form from the item's own pattern list and wearing style; the caller only needs
         * one of the two, so the other may be null or empty.
         */
        public EarringsOrNailData(List<String> pattern, JsonArray wearingStyle, ArrayList<String> colors) {
            this.pattern = null;
            this.patternGeneral = null;
            this.earringsOrNail = new EarringsOrNailInfo(pattern, wearingStyle);
            this.paletteColor = colors.isEmpty() ? null : colors;
        }

        /**
         * Colors-only form; the Sku2 constructor calls it only with a non-empty list.
         */
        public EarringsOrNailData(ArrayList<String> colors) {
            this.pattern = null;
            this.earringsOrNail = null;
            this.patternGeneral = null;
            this.paletteColor = colors.isEmpty() ? null : colors;
        }

        @Gsonlizable
        public static final class EarringsOrNailInfo {

            public final List<String> patternGuids;
            public final JsonArray wearingStyles;

            /**
             * Gson default: an empty guid list and no wearing styles.
             */
            public EarringsOrNailInfo() {
                this.patternGuids = Collections.emptyList();
                this.wearingStyles = null;
            }

            public EarringsOrNailInfo(final List<String> patternGuids, final JsonArray wearingStyles) {
                this.patternGuids = patternGuids;
                this.wearingStyles = wearingStyles;
            }

            /**
             * Converts the raw wearingStyles JSON into ItemPatternGroup objects, using
             * WearingStyleListToken to supply the generic list type.
             */
            public final List<Sku2.SkuItem.SkuItemInfo.ItemPatternGroup> getWearingStyleList() {
                //noinspection RedundantTypeArguments
                return GsonHelper.stringGson.<List<Sku2.SkuItem.SkuItemInfo.ItemPatternGroup>>fromJson(this.wearingStyles, new WearingStyleListToken().getType());
            }
        }

        /**
         * Which fields are set depends on the constructor: pattern for real-3D or jewelry
         * patterns, patternGeneral for jewelry and other patterns, earringsOrNail for the
         * item-level pattern list or wearing style, and none of these in the colors-only form.
         */
        public final PatternData pattern;
        public final PatternGeneral patternGeneral;
        /**
         * Stored under the JSON key "earrings", so stored rows use that key for this field.
         */
        @SerializedName("earrings")
        public final EarringsOrNailInfo earringsOrNail;
        /**
         * Null when no colors were collected.
         */
        public final List<String> paletteColor;
    }

    /**
     * Mutable holder that SkuItemOnlyDao.fromCursor fills; get it from newBuilder so unset strings
     * default to empty.
     */
    public static final class Builder {
        public String itemGuid;
        public String skuGuid;
        public int hot;
        public String freeSampleUrl;
        public String shoppingUrl;
        public String moreInfoUrl;
        public String itemDescription;
        public String customerInfo;
        public String itemThumbnailPath;
        public String itemThumbnailIndexedPath;
        public String itemPaletteThumbnail;
        public String displayColorList;
        public String colorNumber;
        public String itemName;
        public String itemLongName;
        public String intensitySliderHidden;
        public String radiusSliderHidden;
        public String hiddenIntensitySliderHidden;
        public String shineIntensitySliderHidden;
        public String extraData;
    }
}
