/*
 * Gson model of one sku as received in JSON, with nested info, items and extra info. Each field
 * gets a default from a constructor or a field initializer, so absent keys leave empty strings,
 * -1, false or empty collections instead of null. Fields are private and are read through static
 * accessors that take the sku as an argument. SkuRecord uses these accessors to copy sku-level
 * values, and ItemRow is built from an Item2 plus the sku GUID. The ItemContent lookups catch
 * errors and return an empty string.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.Log;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Gson model of a sku.
 */
@Gsonlizable
@SuppressWarnings({"FieldCanBeLocal", "MismatchedReadAndWriteOfArray", "unused"})
public final class Sku2 {
    private final long skuId;
    private final String type;
    private final String subType;
    private final String skuName;
    private final String skuLongName;
    private final String skuGUID;
    private final String vendor;
    private final long startDate;
    private final long endDate;
    private final long lastModified;

    private final List<Item2> items;
    private final List<Object> subItems;

    private final int statusCode;
    private final long customerId;
    private final String sourceCustomerId;
    private final String sourceVendor;
    private final String productId;

    private final boolean hide;

    private final SkuInfo2 info;
    private final ExtraInfo extraInfo;

    // The JSON key default is a Java keyword, so SerializedName maps it onto isDefault.
    @SerializedName("default")
    private final boolean isDefault;

    private final String content_zip;
    private final String sku_images_room_zip;
    private final String sku_images_dfp_zip;
    private final String content_zip_md5;
    private final String sku_images_room_zip_md5;
    private final String sku_images_dfp_zip_md5;

    private final String hidden;

    // Gson calls this no-arg constructor before it fills fields from JSON, so a JSON without skuId
    // yields -1 and one without items yields an empty list.
    private Sku2() {
        this.items = Collections.emptyList();
        this.subItems = Collections.emptyList();
        this.info = new SkuInfo2();
        this.extraInfo = new ExtraInfo();
        this.skuId = -1;
        this.type = "";
        this.subType = "";
        this.skuName = "";
        this.skuLongName = "";
        this.skuGUID = "";
        this.vendor = "";
        this.startDate = -1;
        this.endDate = -1;
        this.lastModified = -1;
        this.statusCode = -1;
        this.customerId = -1;
        this.sourceCustomerId = "";
        this.sourceVendor = "";
        this.productId = "";
        this.hide = false;
        this.isDefault = false;
        this.content_zip = "";
        this.sku_images_room_zip = "";
        this.sku_images_dfp_zip = "";
        this.content_zip_md5 = "";
        this.sku_images_room_zip_md5 = "";
        this.sku_images_dfp_zip_md5 = "";
        this.hidden = "";
    }

    // The list comes back raw, so its elements arrive typed as Object and need a cast to Item2;
    // the sku's own list is returned, not a copy.
    public static List getItems(final Sku2 sku) {
        return sku.items;
    }

    public static String getSkuGuid(final Sku2 sku) {
        return sku.skuGUID;
    }

    public static String getType(final Sku2 sku) {
        return sku.type;
    }

    public static long getSkuId(final Sku2 sku) {
        return sku.skuId;
    }

    public static String getSubType(final Sku2 sku) {
        return sku.subType;
    }

    public static String getSkuName(final Sku2 sku) {
        return sku.skuName;
    }

    public static String getSkuLongName(final Sku2 sku) {
        return sku.skuLongName;
    }

    public static String getVendor(final Sku2 sku) {
        return sku.vendor;
    }

    public static long getStartDate(final Sku2 sku) {
        return sku.startDate;
    }

    public static long getEndDate(final Sku2 sku) {
        return sku.endDate;
    }

    public static long getLastModified(final Sku2 sku) {
        return sku.lastModified;
    }

    public static long getCustomerId(final Sku2 sku) {
        return sku.customerId;
    }

    public static SkuInfo2 getInfo(final Sku2 sku) {
        return sku.info;
    }

    // ExtraInfo exposes no getters; SkuRecord captures its maps by serializing the returned object
    // to JSON.
    public static ExtraInfo getExtraInfo(final Sku2 sku) {
        return sku.extraInfo;
    }

    public static String getHidden(final Sku2 sku) {
        return sku.hidden;
    }

    //--------------------------------------------------------------------------------------------//

    @Gsonlizable
    public static final class SkuInfo2 {
        /**
         * Both nodes default to fresh objects, so a sku without an info node still serializes to a
         * complete object in SkuRecord.infoJson.
         */
        public final VersionInfo room;
        public final ExtraSkuInfo extraskuinfo;

        public SkuInfo2() {
            this.room = new VersionInfo();
            this.extraskuinfo = new ExtraSkuInfo();
        }

        @Gsonlizable
        public static final class ExtraSkuInfo {
            public final boolean editMode;
            public final boolean liveMode;

            /**
             * <pre>
             * {
             *   "editMode" : true,
             *   "liveMode" : false
             * }
             * </pre>
             */
            public ExtraSkuInfo() {
                // These defaults apply only to absent keys; each key present in the JSON overrides
                // its own flag independently.
                this.editMode = true;
                this.liveMode = false;
            }
        }
    }

    //--------------------------------------------------------------------------------------------//

    /**
     * An item of a sku.
     */
    @Gsonlizable
    public static final class Item2 {
        public final String itemGUID;
        public final String freeSampleURL;
        public final String shoppingURL;
        public final String moreInfoURL;
        public final boolean hot;
        public final String shadeId;
        /**
         * info defaults to an empty ItemInfo, so ItemRow can walk item.info.itemContent even when
         * the key is missing; customerInfo stays null when absent, and ItemRow maps that to an
         * empty string.
         */
        public final ItemInfo info = new ItemInfo();
        public final String itemThumbnailURL;
        public final String itemDescription;
        public final JsonElement customerInfo = null;

        // Values are assigned here so that they are not compile-time constants and Gson values stay visible.
        private Item2() {
            this.itemGUID = "";
            this.freeSampleURL = "";
            this.shoppingURL = "";
            this.moreInfoURL = "";
            this.hot = false;
            this.shadeId = "";
            this.itemThumbnailURL = "";
            this.itemDescription = "";
        }

        /**
         * Item2.info of an item.
         */
        @Gsonlizable
        public static final class ItemInfo {
            /**
             * Defaults to an empty ItemContent, so every lookup on an item without content ends in
             * an empty string.
             */
            public final ItemContent itemContent = new ItemContent();

            private ItemInfo() {
            }

            /**
             * Node "itemContent" of each item info.
             */
            @Gsonlizable
            public static final class ItemContent {
                /**
                 * Absent arrays leave these empty lists, so the lookups find nothing and return
                 * ""; an explicit JSON null makes FluentIterable.from throw, and the catch blocks
                 * also turn that into "".
                 */
                public final List<Object> button = Collections.emptyList();
                public final List<ImageItem> image = Collections.emptyList();
                public final List<TextItem> text = Collections.emptyList();
                public final List<DisplayColor> display_color = Collections.emptyList();
                public final List<InputItem> input = Collections.emptyList();
                /**
                 * The JSON keys palette and color are singular while the fields are plural; these
                 * annotations map one onto the other.
                 */
                @SerializedName("palette") public final List<ItemPalette> palettes = Collections.emptyList();
                @SerializedName("color") public final List<Object> colors = Collections.emptyList();

                private ItemContent() {
                }

                public final String getImagePath(final String name) {
                    try {
                        // first() keeps only the earliest image accepted by AttrNamePredicate for
                        // this name, so later matches are ignored; the raw Optional needs a cast
                        // to read attr_path.
                        final Optional optional = FluentIterable.from(image).filter(new AttrNamePredicate(name, 2)).first();
                        if (optional.isPresent()) {
                            return ((ImageItem) optional.get()).attr_path;
                        }
                    } catch (final Throwable e) {
                        // Any Throwable is logged and control falls through to return "", so
                        // callers never see an exception.
                        Log.e("DatabaseUpgrade_1_21", "[getImage]", e);
                    }
                    return "";
                }

                public final String getTextValue(final String name) {
                    try {
                        // Same pattern over the text entries with a different predicate argument,
                        // returning the first match's attr_value.
                        final Optional optional = FluentIterable.from(text).filter(new AttrNamePredicate(name, 1)).first();
                        if (optional.isPresent()) {
                            return ((TextItem) optional.get()).attr_value;
                        }
                    } catch (final Throwable e) {
                        Log.e("DatabaseUpgrade_1_21", "[getText]", e);
                    }
                    return "";
                }

                public final String getInputHidden(final String name) {
                    try {
                        // Same pattern over the input entries, returning the first match's
                        // attr_hidden.
                        final Optional optional = FluentIterable.from(input).filter(new AttrNamePredicate(name, 0)).first();
                        if (optional.isPresent()) {
                            return ((InputItem) optional.get()).attr_hidden;
                        }
                    } catch (final Throwable e) {
                        Log.e("DatabaseUpgrade_1_21", "[getInput]", e);
                    }
                    return "";
                }

                public String getDisplayColor() {
                    try {
                        // Unlike the other lookups, this one applies no name filter and takes the
                        // first display_color entry; an empty list gives "".
                        final Optional optional = FluentIterable.from(display_color).first();
                        return optional.isPresent()
                            ? ((DisplayColor) optional.get()).attr_color_list
                            : "";
                    } catch (final Throwable e) {
                        Log.e("DatabaseUpgrade_1_21", "[getDisplayColor]", e);
                        return "";
                    }
                }

            }

        }
    }

    @Gsonlizable
    public static final class ExtraInfo {
        /**
         * Both maps default to empty and have no accessors; SkuRecord captures them by serializing
         * the whole ExtraInfo.
         */
        private final Map<String, String> selraTiaV4ItemGuidToneMapping = Collections.emptyMap();
        private final Map<String, Object> selraTiaV4ItemGuidWcldMapping = Collections.emptyMap();
    }
}
