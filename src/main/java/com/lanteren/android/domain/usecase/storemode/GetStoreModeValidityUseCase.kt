/*
 * Forwards a store mode id and code to the repository's updateStoreMode and returns that suspend
 * call's result unchanged to the caller.
 */
package com.lanteren.android.domain.usecase.storemode

import com.lanteren.android.domain.repository.StoreModeRepository
import javax.inject.Inject

class GetStoreModeValidityUseCase @Inject constructor(
    private val storeModeRepository: StoreModeRepository
) {
    suspend operator fun invoke(storeModeId: String, storeModeCode: String) =
        storeModeRepository.updateStoreMode(storeModeId, storeModeCode)
}
