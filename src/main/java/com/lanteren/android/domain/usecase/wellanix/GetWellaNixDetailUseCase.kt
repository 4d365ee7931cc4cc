package com.lanteren.android.domain.usecase.wellanix

import com.lanteren.android.domain.repository.WellaNixRepository
import javax.inject.Inject

/**
 * UseCase to prepare list of Personal Selections collection infos
 */
class GetWellaNixDetailUseCase @Inject constructor(
    private val wellaNixRepository: WellaNixRepository
) {

    /**
     * Request details for a given set of selection items
     * @return a [Result] fetching the list of item details
     */
    suspend fun fetchDetail(selectionId: String) =
        wellaNixRepository.getWellaNixDetail(selectionId)
}
