/*
 * Models the stock and lead-time availability of one SKU as an immutable value with hand-written
 * equality. Every constructor parameter has a default. An instance built with no arguments
 * therefore means an unknown SKU that is out of stock, not back-ordered or pre-ordered, with no
 * disclaimer, quantity bounds or lead time. equals, hashCode and toString all cover the same ten
 * properties, so equal instances hash alike in sets and maps.
 */
package com.lanteren.foundation.model.domain.model.product.availability

import com.lanteren.foundation.model.domain.model.product.ProductDisclaimer
import com.lanteren.foundation.model.domain.model.product.SkuId

class SkuAvailability(
    val sku: SkuId? = null,
    val inStock: Boolean = false,
    val isBackOrder: Boolean = false,
    val isPreOrder: Boolean = false,
    val disclaimer: ProductDisclaimer? = null,

    val minValue: Int? = null,
    val maxValue: Int? = null,
    val minLeadTime: Int? = null,
    val maxLeadTime: Int? = null,
    val leadTimeFormat: AvailabilityTimeFormat? = null,
) {
    /**
     * Folds the ten properties in declaration order using the usual multiplier of 31, and each
     * null property contributes 0. An all-default instance therefore always produces the same
     * hash.
     */
    override fun hashCode(): Int {
        var result = sku?.hashCode() ?: 0
        result = 31 * result + inStock.hashCode()
        result = 31 * result + isBackOrder.hashCode()
        result = 31 * result + isPreOrder.hashCode()
        result = 31 * result + (disclaimer?.hashCode() ?: 0)
        result = 31 * result + (minValue?.hashCode() ?: 0)
        result = 31 * result + (maxValue?.hashCode() ?: 0)
        result = 31 * result + (minLeadTime?.hashCode() ?: 0)
        result = 31 * result + (maxLeadTime?.hashCode() ?: 0)
        result = 31 * result + (leadTimeFormat?.hashCode() ?: 0)
        return result
    }

    /**
     * Checks exactly the properties that hashCode uses. Any new property must be added to both
     * methods, or equal objects could end up with different hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkuAvailability) return false
        if (this.sku != other.sku) return false
        if (this.inStock != other.inStock) return false
        if (this.isBackOrder != other.isBackOrder) return false
        if (this.isPreOrder != other.isPreOrder) return false
        if (this.disclaimer != other.disclaimer) return false

        if (this.minValue != other.minValue) return false
        if (this.maxValue != other.maxValue) return false
        if (this.minLeadTime != other.minLeadTime) return false
        if (this.maxLeadTime != other.maxLeadTime) return false
        if (this.leadTimeFormat != other.leadTimeFormat) return false

        return true
    }

    override fun toString(): String {
        return "SkuAvailability(" +
                "sku=${sku ?: "null"}, " +
                "inStock=$inStock, " +
                "isBackOrder=$isBackOrder, " +
                "isPreOrder=$isPreOrder, " +
                "disclaimer=$disclaimer, " +
                "minValue=$minValue, " +
                "maxValue=$maxValue, " +
                "minLeadTime=$minLeadTime, " +
                "maxLeadTime=$maxLeadTime, " +
                "leadTimeFormat=$leadTimeFormat" +
                ")"
    }
}
