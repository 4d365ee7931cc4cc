package com.renvivel.perfectlib;

import android.net.Uri;
import android.text.TextUtils;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnlyDao;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

/**
 * Represents a single SKU (a look) with its name, thumbnail, action url and virtual try-on metadata.
 */
@Keep
@KeepPublicClassMembers
public abstract class SkuInfo {

    /**
     * Placeholder look with empty name and thumbnail, no effect, HIDDEN action url and the default
     * try-on detail; the "N/A" GUIDs come from the package-private constructor.
     */
    public static final SkuInfo NULL = new SkuInfo() {
        @Override
        public String getName() {
            return "";
        }

        @Override
        public String getThumbnailUrl() {
            return "";
        }

        @Override
        public VtoDetail getVtoDetail() {
            // Returns the field set by the no-argument constructor, which is always
            // VtoDetail.DEFAULT for this instance.
            return vtoDetail;
        }
    };

    /**
     * Gets the name of this look. It is never {@code null}. It can be an empty string if this look doesn't have a name.
     *
     * @return the name of this look
     */
    public abstract String getName();

    public final PerfectEffect effect;

    public final BeautyMode beautyMode;

    public final VtoDetail vtoDetail;

    public final String skuGuid;

    public final String productGuid;

    /**
     * Gets the GUID of the product that this look belongs to.
     */
    public String getProductGuid() {
        return productGuid;
    }

    public final String guid;

    /**
     * Gets the mapped ID of this look. It is never {@code null}.
     */
    public String getGuid() {
        return guid;
    }

    /**
     * Get the {@link PerfectEffect} that this look belongs to
     *
     * @return Returning {@code null} means this look doesn't belong to any {@code PerfectEffect}.
     */
    public PerfectEffect getPerfectEffect() {
        return effect;
    }

    /**
     * Gets the thumbnail image url of this look
     *
     * @return the url string that points to a thumbnail image of this look.
     */
    public abstract String getThumbnailUrl();

    public final String longName;

    /**
     * Gets the long name of this look
     */
    public String getLongName() {
        return longName;
    }

    public final String actionUrl;

    /**
     * Gets the action url of this look
     */
    public String getActionUrl() {
        return actionUrl;
    }

    public final ActionUrlType actionUrlType;

    /**
     * Gets the action url type of this look
     */
    public ActionUrlType getActionUrlType() {
        return actionUrlType;
    }

    public final boolean hot;

    /**
     * Checks whether this look is marked as hot
     */
    public boolean isHot() {
        return hot;
    }

    public final String customerInfo;

    /**
     * Gets the customer info of this look
     */
    public String getCustomerInfo() {
        return customerInfo;
    }

    /**
     * Gets the virtual try-on detail of this look
     */
    public VtoDetail getVtoDetail() {
        return vtoDetail;
    }


    /**
     * Face and accessory modes become a Pattern, every other mode a Palette; getPaletteColors
     * returns colors only for the Palette branch.
     */
    public static SkuInfo create(ProductInfo productInfo, String productSkuMapGuid, SkuItemOnly skuItemOnly) {
        return SkuTemplateUtils.isFaceOrAccessoryMode(productInfo.beautyMode) ? new Pattern(productInfo, productSkuMapGuid, skuItemOnly) : new Palette(productInfo, productSkuMapGuid, skuItemOnly);
    }

    /**
     * Fills every final field with a fixed default so NULL never holds null strings; used only for
     * the NULL placeholder.
     */
    SkuInfo() {
        effect = null;
        beautyMode = BeautyMode.UNDEFINED;
        skuGuid = "";
        productGuid = "N/A";
        guid = "N/A";
        longName = "";
        actionUrl = "";
        actionUrlType = ActionUrlType.HIDDEN;
        hot = false;
        customerInfo = "";
        vtoDetail = VtoDetail.DEFAULT;
    }

    public SkuInfo(ProductInfo productInfo, String productSkuMapGuid, SkuItemOnly skuItemOnly) {
        effect = productInfo.perfectEffect;
        beautyMode = productInfo.beautyMode;
        // Strings.b is applied to each nullable database string so the getters that promise
        // non-null values keep that promise.
        skuGuid = Strings.nullToEmpty(skuItemOnly.itemGuid);
        productGuid = productInfo.guid;
        guid = Strings.nullToEmpty(productSkuMapGuid);
        longName = Strings.nullToEmpty(skuItemOnly.itemLongName);
        final String rawShoppingURL = Strings.nullToEmpty(skuItemOnly.shoppingUrl);
        final String rawMoreInfoUrl = Strings.nullToEmpty(skuItemOnly.moreInfoUrl);

        // The more-info url takes priority over the shopping url; the action url type records
        // which one was used, or HIDDEN when both are empty.
        final String resolvedMoreInfoUrl = rawMoreInfoUrl;
        if (!TextUtils.isEmpty(resolvedMoreInfoUrl)) {
            actionUrl = resolveActionUrl(resolvedMoreInfoUrl);
            actionUrlType = ActionUrlType.MORE_INFO;
        } else if (!TextUtils.isEmpty(rawShoppingURL)) {
            actionUrl = resolveActionUrl(rawShoppingURL);
            actionUrlType = ActionUrlType.SHOPPING;
        } else {
            actionUrl = "";
            actionUrlType = ActionUrlType.HIDDEN;
        }

        // Only the stored value 1 marks a look as hot; 0, 2 or any other value reads as not hot.
        hot = skuItemOnly.hot == 1;
        customerInfo = Strings.nullToEmpty(skuItemOnly.customerInfo);

        VtoDetail vtoDetail = VtoDetail.DEFAULT;
        // Earrings always use the earrings-or-nail detail, and so do nails that carry extra data;
        // nails without extra data fall through to the pattern or palette detail like other modes.
        if (beautyMode != BeautyMode.EARRINGS && (beautyMode != BeautyMode.NAIL || TextUtils.isEmpty(skuItemOnly.extraData))) {
            // Passing this from the constructor means the detail sees a partly built look:
            // vtoDetail and any subclass fields such as name and thumbnailUrl are not yet set.
            vtoDetail = SkuTemplateUtils.isFaceOrAccessoryMode(beautyMode)
                    ? new VtoDetail.PatternMajor(productInfo, this)
                    : new VtoDetail.PaletteMajor(productInfo, this);
        } else {
            vtoDetail = new VtoDetail.PatternEarringsOrNail(productInfo, this, skuItemOnly);
        }
        this.vtoDetail = vtoDetail;
    }

    /**
     * Gets the pre-defined color palette of a look.
     *
     * @return an immutable list of the palette colors, in order, as color integers. Only a {@link Palette}
     * can have a non-empty list; any other look has an empty list.
     */
    public static List<Integer> getPaletteColors(SkuInfo skuInfo) {
        // Pattern looks and NULL have no palette, so they get an empty list without touching the
        // database.
        if (!(skuInfo instanceof Palette)) {
            return Collections.emptyList();
        }

        final Palette palette = (Palette) skuInfo;
        // Colors are computed once and cached in the volatile field. Two threads may both compute
        // them, but each stores a complete list, so readers see either null or a finished list.
        if (palette.paletteColors == null) {
            if (skuInfo.beautyMode == BeautyMode.NAIL) {
                // Nails first look for a palette-to-pattern link. The first link found supplies
                // one color, used only when that pattern has both a color id and a color code.
                final List<PatternPalette> patternPaletteInfoList = PatternPaletteInfoDao.getByPaletteId(YMKDatabase.getReadableDatabase(), skuInfo.skuGuid, "1");
                if (patternPaletteInfoList.isEmpty()) {
                    // The template colors pass through nullToEmptyList, so a missing template
                    // gives an empty list rather than a failure here.
                    palette.paletteColors = ImmutableList.copyOf(Lists.transform(Nulls.nullToEmptyList(EffectTemplateHelper.getColors(TemplateUtils.getSkuTemplate(skuInfo.skuGuid))), Palette.CONVERT_TO_COLOR));
                } else {
                    YMKPrimitiveData.Pattern primitivePattern = TemplateUtils.getPattern(patternPaletteInfoList.get(0).patternGuid);
                    if (primitivePattern != null && !TextUtils.isEmpty(primitivePattern.colorId) && !TextUtils.isEmpty(primitivePattern.colorCode)) {
                        int patternColor = TemplateUtils.parseColor(primitivePattern.colorCode);
                        palette.paletteColors = ImmutableList.of(patternColor);
                    } else {
                        palette.paletteColors = Collections.<Integer>emptyList();
                    }
                }

            } else {
                palette.paletteColors = ImmutableList.copyOf(Lists.transform(Nulls.nullToEmptyList(EffectTemplateHelper.getColors(TemplateUtils.getSkuTemplate(skuInfo.skuGuid))), Palette.CONVERT_TO_COLOR));
            }

            // Any path that left the list empty falls back to the palette color stored in the
            // item's extra data. A row with no extra data gives an empty list.
            if (palette.paletteColors.isEmpty()) {
                final List<SkuItemOnly> skuItemOnlyList = SkuItemOnlyDao.queryByGuids(YMKDatabase.getReadableDatabase(), Collections.singletonList(skuInfo.skuGuid));
                if (skuItemOnlyList == null || skuItemOnlyList.isEmpty()) {
                    palette.paletteColors = Collections.<Integer>emptyList();
                } else {
                    final SkuItemOnly.EarringsOrNailData earringsOrNailData = skuItemOnlyList.get(0).getExtraData();
                    palette.paletteColors = earringsOrNailData == null ? Collections.<Integer>emptyList() : ImmutableList.copyOf(Lists.transform(EffectTemplateHelper.parseColors(earringsOrNailData.paletteColor), Palette.CONVERT_COLOR_TO_COLOR));
                }
            }
        }
        return palette.paletteColors;
    }

    /**
     * Possible action url types
     */
    @Keep
    @KeepPublicClassMembers
    public static enum ActionUrlType {
        SHOPPING, MORE_INFO, HIDDEN
    }

    /**
     * A look with pre-defined color palette.
     */
    public static final class Palette extends SkuInfo {

        public final String name;
        public final String thumbnailUrl;

        /**
         * Lazily filled by getPaletteColors; null means the colors have not been computed yet.
         */
        public volatile List<Integer> paletteColors;

        public Palette(ProductInfo productInfo, String productSkuMapGuid, SkuItemOnly skuItemOnly) {
            super(productInfo, productSkuMapGuid, skuItemOnly);
            String name = skuItemOnly.itemName;
            // A look with no item name falls back to its color number, so a nameless shade still
            // shows a label.
            if (TextUtils.isEmpty(name)) {
                name = Strings.nullToEmpty(skuItemOnly.colorNumber);
            }
            this.name = name;
            final String thumbnailPath = Strings.nullToEmpty(skuItemOnly.itemThumbnailPath);
            thumbnailUrl = DownloadImageHelper.resolveImageUrl(productInfo.imageSource, thumbnailPath);
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getThumbnailUrl() {
            return thumbnailUrl;
        }

        private static final Function<String, Integer> CONVERT_TO_COLOR = new Function<String, Integer>() {
            @Override
            public Integer apply(String color) {
                return TemplateUtils.parseColor(color);
            }
        };

        private static final Function<String, Integer> CONVERT_COLOR_TO_COLOR = new Function<String, Integer>() {
            @Override
            public Integer apply(String colorHex) {
                return TemplateUtils.parseColor(colorHex);
            }
        };

    }

    /**
     * A look with pre-defined pattern.
     */
    public static final class Pattern extends SkuInfo {

        public final String name;
        public final String thumbnailUrl;

        public Pattern(ProductInfo productInfo, String productSkuMapGuid, SkuItemOnly skuItemOnly) {
            super(productInfo, productSkuMapGuid, skuItemOnly);
            name = Strings.nullToEmpty(skuItemOnly.itemName);

            //EyewearInfo 是由 productInfo來的 需要在proudctinfo裡面去找對應的
            final Sku2.ExtraInfo.EyewearInfo eyewearInfo = productInfo.eyewearInfo;
            // Eyewear looks take the thumbnail of their frame. The first item whose GUID matches
            // and whose frame has a non-empty thumbnail wins, and the constructor returns early
            // with the field already set.
            if (null != eyewearInfo && !eyewearInfo.eyewear_items.isEmpty() && !eyewearInfo.eyewear_attributes.frames.isEmpty()) {
                for (Sku2.ExtraInfo.EyewearInfo.EyewearItem eyewearItem : eyewearInfo.eyewear_items) {
                    if (skuGuid.equals(eyewearItem.item_guid)) {
                        final String searchTarget = eyewearItem.frame_id;
                        for (Sku2.ExtraInfo.EyewearInfo.EyewearAttributes.EyewearFrame frame : eyewearInfo.eyewear_attributes.frames) {
                            if (searchTarget.equals(frame.frame_id) && !TextUtils.isEmpty(frame.frame_thumbnail)) {
                                thumbnailUrl = DownloadImageHelper.resolveImageUrl(productInfo.imageSource, frame.frame_thumbnail);
                                return;
                            }
                        }
                    }
                }
            }

            String thumbnailUrl = "";
            // Earrings never get a thumbnail here and keep an empty string.
            if (PerfectEffect.EARRINGS != productInfo.perfectEffect) {
                final String patternGuid;
                switch (productInfo.perfectEffect) {
                    default:
                        patternGuid = skuItemOnly.getPatternGuid();
                        break;
                    // These accessories name their pattern in the extra data; when that is absent,
                    // the item GUID itself is used as the pattern GUID.
                    case WATCH:
                    case NECKLACE:
                    case RING:
                    case BRACELET:
                        SkuItemOnly.EarringsOrNailData earringsOrNailData = skuItemOnly.getExtraData();
                        if (earringsOrNailData != null && earringsOrNailData.patternGeneral != null) {
                            patternGuid = earringsOrNailData.patternGeneral.guid;
                        } else {
                            patternGuid = skuItemOnly.itemGuid;
                        }
                        break;
                }
                // A locally known pattern gives a file uri for its thumbnail. Otherwise the raw
                // thumbnail path from extra data is used as it is; the thumbnail stays empty
                // when extra data or its general pattern is missing.
                final YMKPrimitiveData.Pattern pattern = TemplateUtils.getPattern(patternGuid);
                if (pattern != null) {
                    final String thumbnailPath = Strings.nullToEmpty(pattern.getThumbPath());
                    thumbnailUrl = SubItemInfo.toFileUri(thumbnailPath);
                } else {
                    final SkuItemOnly.EarringsOrNailData extraInfo = skuItemOnly.getExtraData();
                    if (extraInfo != null && extraInfo.patternGeneral != null && !TextUtils.isEmpty(extraInfo.patternGeneral.thumbnailPath)) {
                        final String thumbnailPath = extraInfo.patternGeneral.thumbnailPath;
                        thumbnailUrl = thumbnailPath;
                    }
                }
            }
            this.thumbnailUrl = thumbnailUrl;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final String getThumbnailUrl() {
            return thumbnailUrl;
        }

    }

    @Override
    public String toString() {
        return "guid:" + skuGuid + ", mappedID:" + guid;
    }

    public static String resolveActionUrl(String s) {
        final Uri uri = Uri.parse(s);
        if ("ymk".equals(uri.getScheme()) || "amb".equals(uri.getScheme())) {
            final String newUrl = uri.getQueryParameter("RedirectUrl");
            if (!TextUtils.isEmpty(newUrl)) {
                return newUrl;
            }
        }
        return s;
    }

}
