/*
 * Value holder for the product details of an e-commerce analytics event, compared and hashed by
 * its fields. Every field is nullable, so a hit can send only the values it knows.
 */
package com.lanteren.foundation.model.domain.model.analytics

import com.lanteren.foundation.model.domain.model.product.SkuId

public class ECommerceValues(
    public val sku: SkuId?,
    public val productName: String?,
    public val category: String?,
    public val price: Double?,
    public val currency: String?,
    public val quantity: Double?
) {
    /**
     * Two instances are equal only when all six fields match, with null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ECommerceValues) return false

        if (this.sku != other.sku) return false
        if (productName != other.productName) return false
        if (category != other.category) return false
        if (price != other.price) return false
        if (currency != other.currency) return false
        if (quantity != other.quantity) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 mix over the same six fields as equals, so equal values hash
     * the same. Kotlin's hashCode on a nullable receiver gives 0 for null, so a missing field adds
     * nothing before the next multiply.
     */
    override fun hashCode(): Int {
        var result = sku.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + quantity.hashCode()
        return result
    }

    override fun toString(): String =
        "ECommerceValues(sku=$sku, productName=$productName, category=$category, price=$price, currency=$currency, quantity=$quantity)"
}
