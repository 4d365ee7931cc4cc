package com.lanteren.android.domain.usecase.wellanix

import com.lanteren.android.domain.repository.WellaNixRepository
import javax.inject.Inject

/**
 * UseCase to prepare list of Personal Selections collections.
 * There is no parameter.
 */
class GetWellaNixListUseCase @Inject constructor(
    private val wellaNixRepository: WellaNixRepository
) {

    /**
     * Request a list of personal selections contents
     * @return a [Result] fetching the list of personal selections
     */
    suspend fun fetchList() = wellaNixRepository.getWellaNixList()
}
