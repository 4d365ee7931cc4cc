/*
 * Groups the customization entries offered for one SKU under a title and an identifier, as a value
 * that is compared by content.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.product.SkuId

class CustomizationConfiguration(
    val sku: SkuId,
    val title: String,
    val identifier: CustomizationId,
    val informationList: List<CustomizationInformation>
) {
    /**
     * The list hash depends on element order and on each CustomizationInformation hash. Two
     * configurations holding the same entries in a different order therefore hash differently.
     */
    override fun hashCode(): Int {
        var result = sku.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + informationList.hashCode()
        return result
    }

    /**
     * The list comparison is element by element and in order, and it delegates to
     * CustomizationInformation.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomizationConfiguration) return false
        if (this.sku != other.sku) return false
        if (this.title != other.title) return false
        if (this.identifier != other.identifier) return false
        if (this.informationList != other.informationList) return false
        return true
    }

    override fun toString(): String {
        return "CustomizationConfiguration(" +
                "sku=$sku, " +
                "title=$title, " +
                "identifier=$identifier, " +
                "informationList=$informationList"+
                ")"
    }
}
