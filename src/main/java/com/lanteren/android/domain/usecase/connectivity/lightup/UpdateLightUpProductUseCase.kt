package com.lanteren.android.domain.usecase.connectivity.lightup

import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import javax.inject.Inject

/**
 * Stores the product's new state (name, power mode, preset) over its saved entry.
 */
class UpdateLightUpProductUseCase @Inject constructor(
    private val lightUpRepository: LightUpRepository
) {
    suspend fun updateProduct(product: LightUpProduct) = lightUpRepository.saveLightUpProduct(product)
}
