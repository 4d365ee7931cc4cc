package com.lanteren.android.data.dto.connectivity.watch.mapper

import com.lanteren.android.data.dto.connectivity.watch.WatchDto
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Maps the DTO to a domain Watch: productUrl becomes the image URL and productId the SKU to fetch.
 */
internal fun WatchDto.toDomain(productId: SkuId?, productUrl: String?) = Watch(
    id = id,
    iotKey = iotKey,
    serialNumber = serialNumber,
    desc = desc,
    name = name,
    sku = sku,
    imageUrl = productUrl,
    // Version defaults to 1 when missing
    version = watchVersion ?: 1,
    skuToFetch = productId,
)
