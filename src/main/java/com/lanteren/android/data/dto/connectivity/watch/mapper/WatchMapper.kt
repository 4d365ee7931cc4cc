package com.lanteren.android.data.dto.connectivity.watch.mapper

import com.lanteren.android.data.dto.connectivity.watch.WatchDto
import com.lanteren.foundation.model.domain.model.connectivity.Watch

/**
 * Maps the DTO to a domain Watch: imageUrl becomes href, skuToFetch passes through unchanged, and
 * the final argument is always null.
 */
internal fun WatchDto.toDomain(skuToFetch: String?, imageUrl: String?) = Watch(
    watchId = id,
    watchIotKey = iotKey,
    serialNumber = serialNumber,
    watchDescription = desc,
    watchName = name,
    sku = sku,
    href = imageUrl,
    // Version defaults to 1 when missing
    version = watchVersion ?: 1,
    skuToFetch = skuToFetch,
    null,
)
