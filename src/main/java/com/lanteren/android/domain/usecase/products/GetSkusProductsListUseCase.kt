package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.CatalogRepository
import javax.inject.Inject

/**
 * Holds only the catalog repository; declares no members of its own.
 */
class GetSkusProductsListUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository
)
