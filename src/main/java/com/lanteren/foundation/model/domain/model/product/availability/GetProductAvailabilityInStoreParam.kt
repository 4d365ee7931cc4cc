package com.lanteren.foundation.model.domain.model.product.availability

import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * @property place Geocoding address
 */
data class GetProductAvailabilityInStoreParam(
    val sku: SkuId,
    val place: PlaceGeocoding,
)
