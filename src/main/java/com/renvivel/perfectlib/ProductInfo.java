/*
 * Builds a read-only description of a product from either a SKU record or a background record. The
 * SKU path derives the effect when needed and parses the SKU's JSON info to find image paths. It
 * then picks a thumbnail URL from them and parses the extra info for eyewear details. The
 * background path reads the name, description and thumbnail from the record's parsed payload when
 * it has one. Text taken from either record is stored empty rather than null, and the sku list
 * starts empty and is handed out only as a read-only view.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.photo.template.SkuTemplate;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ResourceListResponse;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.base.Strings;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@Keep
@KeepPublicClassMembers
public final class ProductInfo
{
    public final PerfectEffect perfectEffect;
    public final String guid;
    public final String skuGuid;
    public final String name;
    public final String longName;
    public final String vendor;
    public final String thumbnailUrl;
    public final BeautyMode beautyMode;
    /**
     * A synchronized list, so individual adds and reads from different threads are serialized.
     * getSkus exposes it only as an unmodifiable view.
     */
    public final List<SkuInfo> skus = Collections.synchronizedList(new LinkedList<>());

    public final Sku2.ExtraInfo.EyewearInfo eyewearInfo;

    public final Configuration.ImageSource imageSource;

    /**
     * Derives the effect from the mode and the SKU's feature subtype. PerfectEffect.of throws
     * IllegalArgumentException for an unknown pair, so construction fails for such a SKU.
     */
    public ProductInfo(final BeautyMode beautyMode, final String guid, final Sku sku, Configuration.ImageSource imageSource)
    {
        this(
                PerfectEffect.of(beautyMode, ItemSubType.of(beautyMode, sku.featureSubtype)),
                guid,
                sku,
                imageSource
        );
    }

    public ProductInfo(final PerfectEffect perfectEffect, final String guid, final Sku sku, Configuration.ImageSource imageSource)
    {
        this.perfectEffect = perfectEffect;
        this.beautyMode = perfectEffect.beautyMode;
        this.guid = guid;
        this.imageSource = imageSource;

        final String skuGuid = sku.getSkuGuid();
        final int defaultInt = Nulls.ZERO;
        // nullToEmpty means these fields are empty strings, never null, when the SKU lacks them.
        this.skuGuid = Strings.nullToEmpty(skuGuid);
        this.name = Strings.nullToEmpty(sku.name);
        this.longName = Strings.nullToEmpty(sku.longName);
        this.vendor = Strings.nullToEmpty(sku.vendor);

        final Sku2.SkuInfo2 skuData = GsonHelper.plainGson.fromJson(sku.info, Sku2.SkuInfo2.class);
        com.renvivel.perfectlib.photo.template.SkuInfo2 skuInfo;
        try {
            // Takes the first SKU of the first room entry. A null parse result, a missing room or
            // an empty list all throw here and fall back to SkuInfo2.EMPTY, so the image lookups
            // below still run.
            skuInfo = skuData.room.skus.get(0).sku.get(0);
        } catch (Throwable throwable) {
            Log.d("ProductInfo", "this SKU without room info, id=" + sku.getSkuGuid());
            skuInfo = com.renvivel.perfectlib.photo.template.SkuInfo2.EMPTY;
        }

        final String thumbnailUrl = DownloadImageHelper.resolveImageUrl(imageSource, skuInfo.resolveFolderPath(sku, skuInfo.findImagePath("sku_thumbnail")));
        final String popupUrl = DownloadImageHelper.resolveImageUrl(imageSource, skuInfo.resolveFolderPath(sku, skuInfo.findImagePath("menu_popup_n")));
        final String menuUrl = DownloadImageHelper.resolveImageUrl(imageSource, skuInfo.resolveFolderPath(sku, skuInfo.findImagePath("menu")));

        // Preference order is thumbnail, then popup image, then menu image. For example, an empty
        // thumbnail URL with a non-empty popup URL selects the popup. The menu URL is taken as is,
        // even when empty.
        if (!TextUtils.isEmpty(thumbnailUrl))
        {
            this.thumbnailUrl = thumbnailUrl;
        } else if (!TextUtils.isEmpty(popupUrl)) {
            this.thumbnailUrl = popupUrl;
        } else {
            this.thumbnailUrl = menuUrl;
        }

        // Null or empty extra info parses to null and leaves eyewearInfo null. Malformed JSON
        // makes fromJson throw instead.
        final Sku2.ExtraInfo extraInfo = GsonHelper.plainGson.fromJson(sku.extraInfo, Sku2.ExtraInfo.class);
        this.eyewearInfo = extraInfo == null ? null : extraInfo.eyewearInfo;
    }

    /**
     * The effect is fixed to BACKGROUND, there is no eyewear info, and vendor is always empty.
     */
    public ProductInfo(final String guid, final BackgroundInfo backgroundInfo, Configuration.ImageSource imageSource)
    {
        this.perfectEffect = PerfectEffect.BACKGROUND;
        this.beautyMode = perfectEffect.beautyMode;
        this.guid = guid;
        this.imageSource = imageSource;
        this.eyewearInfo = null;

        final String backgroundGuid = backgroundInfo.guid;
        final int defaultInt = Nulls.ZERO;
        this.skuGuid = Strings.nullToEmpty(backgroundGuid);
        final ResourceListResponse.ResourcePayload resourcePayload = backgroundInfo.getParsePayload();
        // With a payload, the name and description come from it and the thumbnail path is resolved
        // against imageSource. Without a payload, both names are empty and the record's own
        // thumbnail path is used unresolved.
        if (resourcePayload != null)
        {
            this.name = Strings.nullToEmpty(resourcePayload.data.name);
            this.longName = Strings.nullToEmpty(resourcePayload.data.description);
            this.thumbnailUrl = DownloadImageHelper.resolveImageUrl(imageSource, resourcePayload.data.thumbnail);
        } else
        {
            this.name = "";
            this.longName = "";
            this.thumbnailUrl = backgroundInfo.getThumbnailPath();
        }
        this.vendor = "";
    }

    public final String getGuid()
    {
        return guid;
    }

    public final String getLongName()
    {
        return longName;
    }

    public final String getName()
    {
        return name;
    }

    public final PerfectEffect getPerfectEffect()
    {
        return perfectEffect;
    }

    public final List<SkuInfo> getSkus()
    {
        // Returns a view, not a copy: later additions to skus show through it, and callers cannot
        // modify the list through it.
        return Collections.unmodifiableList(skus);
    }

    public final String getThumbnailUrl()
    {
        return thumbnailUrl;
    }

    public final String getVendor()
    {
        return vendor;
    }

    @Override
    public final String toString()
    {
        // The SKU guid is printed under the label "guid", while the guid field appears under
        // "mappedID".
        return "guid:" + skuGuid + ", mappedID:" + guid + ", items:" + skus;
    }
}
