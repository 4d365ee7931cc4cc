package com.lanteren.android.domain.usecase.connectivity.lightup

import com.lanteren.android.domain.repository.LightUpRepository
import javax.inject.Inject

/**
 * Forgets a paired light-up product: the repository drops its stored entry by device id.
 */
class DeleteLightUpProductUseCase @Inject constructor(
    private val lightUpRepository: LightUpRepository
) {
    suspend fun deleteProduct(deviceId: String) = lightUpRepository.deleteLightUpByDeviceId(deviceId)
}
