/*
 * Exposes disable, also callable through invoke, which reads the store mode from the repository
 * and discards the result.
 */
package com.lanteren.android.domain.usecase.storemode

import com.lanteren.android.domain.repository.StoreModeRepository
import javax.inject.Inject

class DisableStoreModeUseCase @Inject constructor(
    private val storeModeRepository: StoreModeRepository
) {
    fun disable() {
        storeModeRepository.getStoreMode()
    }

    operator fun invoke() = disable()
}
