/*
 * Stock result holding per-SKU availability, where the list itself may be null.
 */
package com.lanteren.foundation.model.domain.model.product.availability

data class ProductStock(
    val skuAvailabilityList: List<SkuAvailability>?
)
