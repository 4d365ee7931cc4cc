package com.lanteren.android.presentation.legacy.violation.data.repository.catalog

import com.lanteren.android.data.dto.product.stock.shared.ProductStockDto
import com.lanteren.android.data.net.atg.ATGSessionStatus

// The session status is not read; the availability is fetched by SKU and a failure is rethrown.
internal suspend fun CatalogRepositoryImpl.productStockDtoResult(
    session: ATGSessionStatus,
    sku: String
): ProductStockDto = productAvailabilitiesAtgDataSource.getProductAvailability(sku).getOrThrow()
