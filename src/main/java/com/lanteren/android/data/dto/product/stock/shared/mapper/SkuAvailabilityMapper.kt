/*
 * Converts a stock DTO into the domain ProductStock, building one SkuAvailability per SKU entry.
 * Missing boolean flags become false, the disclaimer goes through the PDP disclaimer mapper, and
 * quantities and lead times pass through unchanged.
 */
package com.lanteren.android.data.dto.product.stock.shared.mapper

import com.lanteren.android.data.dto.pdp.mapper.toProductDisclaimer
import com.lanteren.android.data.dto.product.stock.shared.AvailabilityTimeFormatDto
import com.lanteren.android.data.dto.product.stock.shared.ProductStockDto
import com.lanteren.foundation.model.domain.model.product.availability.AvailabilityTimeFormat
import com.lanteren.foundation.model.domain.model.product.availability.ProductStock
import com.lanteren.foundation.model.domain.model.product.availability.SkuAvailability

/**
 * A null skuAvailability list stays null in the result instead of becoming empty, while an empty
 * list maps to an empty list.
 */
fun ProductStockDto.toProductStock(): ProductStock =
    ProductStock(
        skuAvailabilityList = skuAvailability?.map { skuAvailability ->
            SkuAvailability(
                sku = skuAvailability.sku,
                inStock = skuAvailability.inStock ?: false,
                isBackOrder = skuAvailability.backOrder ?: false,
                isPreOrder = skuAvailability.isPreOrder ?: false,
                disclaimer = skuAvailability.disclaimerDto?.toProductDisclaimer(),
                minValue = skuAvailability.minValue,
                maxValue = skuAvailability.maxValue,
                minLeadTime = skuAvailability.minLeadTime,
                maxLeadTime = skuAvailability.maxLeadTime,
                leadTimeFormat = skuAvailability.leadTimeFormat?.let {
                    // This when has no else branch, so a new DTO time format stops compilation
                    // until it is mapped here; a null format stays null.
                    when (it) {
                        AvailabilityTimeFormatDto.DAY -> AvailabilityTimeFormat.DAY
                        AvailabilityTimeFormatDto.WEEK -> AvailabilityTimeFormat.WEEK
                        AvailabilityTimeFormatDto.MONTH -> AvailabilityTimeFormat.MONTH
                    }
                },
            )
        },
    )
