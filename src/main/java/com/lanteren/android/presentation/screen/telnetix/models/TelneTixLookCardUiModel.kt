/*
 * A look card made of key, title, subtitle, sku, optional sku type, optional asset list and
 * shop-the-look flag, compared by value across all seven fields so two cards built from the same
 * data are interchangeable.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

class TelneTixLookCardUiModel(
    val key: String,
    val title: String,
    val subtitle: String,
    val sku: SkuIdUiModel,
    val skuType: LookSkuTypeUiModel?,
    val assets: List<AssetUiModel>?,
    val isShopTheLook: Boolean
) {
    /**
     * Every field is checked. A null skuType or assets only matches another null, and asset lists
     * match when they hold equal elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelneTixLookCardUiModel) return false

        if (key != other.key) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (sku != other.sku) return false

        if (skuType != other.skuType) return false
        if (assets != other.assets) return false
        if (isShopTheLook != other.isShopTheLook) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + sku.hashCode()
        // Null fields add 0 to the hash, which keeps hashCode consistent with equals, where two
        // nulls count as equal.
        result = 31 * result + (skuType?.hashCode() ?: 0)
        result = 31 * result + (assets?.hashCode() ?: 0)
        result = 31 * result + isShopTheLook.hashCode()
        return result
    }

    override fun toString(): String {
        return "TelneTixLookCardUiModel(" +
            "key=$key, " +
            "title=$title, " +
            "subtitle=$subtitle, " +
            "sku=$sku, " +
            "skuType=$skuType, " +
            "assets=$assets, " +
            "isShopTheLook=$isShopTheLook" +
            ")"
    }
}
