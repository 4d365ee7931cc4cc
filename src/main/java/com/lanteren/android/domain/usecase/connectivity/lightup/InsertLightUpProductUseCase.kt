/*
 * Hands one product straight to the repository save, with no checks beforehand.
 */
package com.lanteren.android.domain.usecase.connectivity.lightup

import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import javax.inject.Inject

/**
 * Saves a newly paired light-up product.
 */
class InsertLightUpProductUseCase @Inject constructor(
    private val lightUpRepository: LightUpRepository
) {
    /**
     * Uses the same repository save as UpdateLightUpProductUseCase.
     */
    suspend fun insertLightUpProduct(product: LightUpProduct) = lightUpRepository.saveLightUpProduct(product)
}
