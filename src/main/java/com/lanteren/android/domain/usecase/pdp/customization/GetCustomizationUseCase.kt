package com.lanteren.android.domain.usecase.pdp.customization

import com.lanteren.android.domain.repository.ProductRepository

import javax.inject.Inject

/**
 * Holds only the product repository and exposes no members.
 */
class GetCustomizationUseCase @Inject constructor(
    private val productRepository: ProductRepository
)
