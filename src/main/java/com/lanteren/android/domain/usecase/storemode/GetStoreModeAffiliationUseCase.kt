package com.lanteren.android.domain.usecase.storemode

import com.lanteren.android.domain.repository.StoreModeRepository
import javax.inject.Inject

class GetStoreModeAffiliationUseCase @Inject constructor(
    private val storeModeRepository: StoreModeRepository
) {
    /**
     * The store affiliation of the user with the given worldwide id, as the repository returns it.
     */
    suspend operator fun invoke(affiliation: String) =
        storeModeRepository.getStoreModeAffiliation(affiliation)
}
