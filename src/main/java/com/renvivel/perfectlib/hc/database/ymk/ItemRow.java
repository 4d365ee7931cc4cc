/*
 * Flattens one sku item into a database row. The constructor pulls values from a parsed Sku2.Item2
 * and its nested item content, turning missing pieces into empty strings. toContentValues then
 * writes those values under fixed column names, ready for an insert or update.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.content.ContentValues;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.MoreCollections;

@Gsonlizable
public final class ItemRow {
    private final String guid;
    private final String skuGuid;
    private final int isHot;
    private final String freeSampleUrl;
    private final String shoppingUrl;
    private final String moreInfoUrl;
    private final String itemDescription;
    private final String customerInfo;
    private final int isDeleted;
    private final String itemThumbnailPath;
    private final String itemThumbnailIndexedPath;
    private final String itemPaletteThumbnail;
    private final String displayColorList;
    private final String colorNumber;
    private final String itemName;
    private final String itemLongName;
    private final String isIntensitySliderHidden;
    private final String isRadiusSliderHidden;
    private final String isHiddenIntensitySliderHidden;
    private final String isShineIntensitySliderHidden;

    /**
     * skuGuid comes from the caller rather than from the item, which ties the row to its parent
     * sku; item.info and its itemContent are dereferenced directly, so both must be non-null.
     */
    public ItemRow(final String skuGuid, final Sku2.Item2 item) {
        this.guid = item.itemGUID;
        this.skuGuid = skuGuid;
        // The boolean is stored as an integer: hot true gives isHot 1, and false gives 0.
        this.isHot = item.hot ? 1 : 0;
        this.freeSampleUrl = item.freeSampleURL;
        this.shoppingUrl = item.shoppingURL;
        this.moreInfoUrl = item.moreInfoURL;
        this.itemDescription = item.itemDescription;
        // A missing customerInfo becomes an empty string; otherwise the JsonElement is stored as
        // its serialized JSON text.
        this.customerInfo = item.customerInfo == null ? "" : item.customerInfo.toString();
        this.isDeleted = 0;
        // Each lookup returns an empty string when no entry of that name exists or when the lookup
        // throws.
        this.itemThumbnailPath = item.info.itemContent.getImagePath("item_thumbnail");
        this.itemThumbnailIndexedPath = item.info.itemContent.getImagePath("item_thumbnail_indexed");
        this.itemPaletteThumbnail = item.info.itemContent.getImagePath("item_palette_thumbnail");
        // Only the first display_color entry is used, whatever its name.
        this.displayColorList = item.info.itemContent.getDisplayColor();
        // Null or empty palettes give an empty string; otherwise only the first palette counts, so
        // palettes [A, B] store A's attr_color_number.
        this.colorNumber = MoreCollections.isNullOrEmpty(item.info.itemContent.palettes) ? "" : item.info.itemContent.palettes.get(0).attr_color_number;
        this.itemName = item.info.itemContent.getTextValue("item_name");
        this.itemLongName = item.info.itemContent.getTextValue("item_long_name");
        // The slider flags are copied as raw attr_hidden strings and are not converted to integers
        // the way isHot is.
        this.isIntensitySliderHidden = item.info.itemContent.getInputHidden("item_intensity_slider");
        this.isRadiusSliderHidden = item.info.itemContent.getInputHidden("item_radius_slider");
        this.isHiddenIntensitySliderHidden = item.info.itemContent.getInputHidden("item_hidden_intensity_slider");
        this.isShineIntensitySliderHidden = item.info.itemContent.getInputHidden("item_shine_intensity_slider");
    }

    public final ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();
        // The keys must match the target table's column names; the item's guid goes under
        // itemGuid.
        contentValues.put("itemGuid", guid);
        contentValues.put("skuGuid", skuGuid);
        contentValues.put("isHot", isHot);
        contentValues.put("freeSampleUrl", freeSampleUrl);
        contentValues.put("shoppingUrl", shoppingUrl);
        contentValues.put("moreInfoUrl", moreInfoUrl);
        contentValues.put("itemDescription", itemDescription);
        contentValues.put("customerInfo", customerInfo);
        contentValues.put("isDeleted", isDeleted);
        contentValues.put("itemThumbnailPath", itemThumbnailPath);
        contentValues.put("itemThumbnailIndexedPath", itemThumbnailIndexedPath);
        contentValues.put("itemPaletteThumbnail", itemPaletteThumbnail);
        contentValues.put("displayColorList", displayColorList);
        contentValues.put("colorNumber", colorNumber);
        contentValues.put("itemName", itemName);
        contentValues.put("itemLongName", itemLongName);
        contentValues.put("isIntensitySliderHidden", isIntensitySliderHidden);
        contentValues.put("isRadiusSliderHidden", isRadiusSliderHidden);
        contentValues.put("isHiddenIntensitySliderHidden", isHiddenIntensitySliderHidden);
        contentValues.put("isShineIntensitySliderHidden", isShineIntensitySliderHidden);
        return contentValues;
    }
}
