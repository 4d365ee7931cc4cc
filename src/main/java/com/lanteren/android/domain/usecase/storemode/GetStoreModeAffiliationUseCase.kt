package com.lanteren.android.domain.usecase.storemode

import com.lanteren.android.domain.repository.StoreModeRepository
import javax.inject.Inject

class GetStoreModeAffiliationUseCase @Inject constructor(
    private val storeModeRepository: StoreModeRepository
) {
    /**
     * Hands the affiliation to setStoreMode and returns its result unchanged.
     */
    suspend operator fun invoke(affiliation: String) =
        storeModeRepository.setStoreMode(affiliation)
}
