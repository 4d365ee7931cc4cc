package com.lanteren.android.domain.usecase.products

import com.lanteren.android.domain.repository.LastViewedProductRepository
import javax.inject.Inject

/**
 * Holds only the last-viewed repository; declares no members of its own.
 */
class ListenToLastViewedProductSkuListUseCase @Inject constructor(
    private val lastViewedProductRepository: LastViewedProductRepository
)
