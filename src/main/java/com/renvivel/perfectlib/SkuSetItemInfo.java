package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetListSupportedPattern;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetWearingStyle;

import java.util.List;
import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class SkuSetItemInfo {

    public final ProductInfo productInfo;

    public final SkuInfo skuInfo;

    public final SkuSetWearingStyle.WearingStylePattern patternInfo;

    public final int color;

    /**
     * Picks the palette color at the given index. An index outside the palette, or a look with no
     * palette, gives color 0 and a null pattern.
     */
    public SkuSetItemInfo(ProductInfo productInfo,
                          SkuInfo skuInfo,
                          SkuSetListSupportedPattern.SupportedPatternColorReference supportedPatternColorReference) {
        this.productInfo = Objects.requireNonNull(productInfo);
        this.skuInfo = Objects.requireNonNull(skuInfo);
        this.patternInfo = null;
        List<Integer> paletteColors = SkuInfo.getPaletteColors(skuInfo);
        int colorIndex = supportedPatternColorReference.paletteColorIndex;
        // For example, index 2 with a palette of three colors gives the third color, while index 3
        // gives 0.
        this.color = (colorIndex >= 0 && colorIndex < paletteColors.size()) ? paletteColors.get(colorIndex) : 0;
    }

    public SkuSetItemInfo(ProductInfo productInfo,
                          SkuInfo skuInfo,
                          SkuSetWearingStyle.WearingStyleColorReference wearingStyleColorReference) {
        this.productInfo = Objects.requireNonNull(productInfo);
        this.skuInfo = Objects.requireNonNull(skuInfo);
        this.patternInfo = null;
        List<Integer> paletteColors = SkuInfo.getPaletteColors(skuInfo);
        int colorIndex = wearingStyleColorReference.paletteColorIndex;
        this.color = (colorIndex >= 0 && colorIndex < paletteColors.size()) ? paletteColors.get(colorIndex) : 0;
    }

    /**
     * Pattern-based items require a non-null pattern and always have color 0.
     */
    public SkuSetItemInfo(ProductInfo productInfo,
                          SkuInfo skuInfo,
                          SkuSetWearingStyle.WearingStylePattern wearingStylePattern) {
        this.productInfo = Objects.requireNonNull(productInfo);
        this.skuInfo = Objects.requireNonNull(skuInfo);
        this.patternInfo = Objects.requireNonNull(wearingStylePattern);
        this.color = 0;
    }

    public final ProductInfo getProductInfo() {
        return productInfo;
    }

    /**
     * Return a {@link SkuInfo} object that represents a single look belonging to the product. It is never null.
     *
     * @return the {@link SkuInfo} object.
     */
    public final SkuInfo getSkuInfo() {
        return skuInfo;
    }

    /**
     * Return a {@link SkuSetWearingStyle.WearingStylePattern} object that represents the pattern used in this item.
     *
     * @return the pattern, or null if this item is defined by a palette color.
     */
    public final
    SkuSetWearingStyle.WearingStylePattern getPatternInfo() {
        return patternInfo;
    }

    /**
     * Returns the palette color of this item, or 0 if it has none.
     */
    public final int getColor() {
        return color;
    }

}
