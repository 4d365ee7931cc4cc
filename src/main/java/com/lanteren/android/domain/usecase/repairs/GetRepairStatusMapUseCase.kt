/*
 * Fetches the repair status map by first resolving the dispatch and then passing it to the repair
 * repository.
 */
package com.lanteren.android.domain.usecase.repairs

import com.lanteren.android.domain.repository.RepairRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import javax.inject.Inject

/**
 * Loads the repair status translations for the user's in-app dispatch.
 */
class GetRepairStatusMapUseCase @Inject constructor(
    private val repairRepository: RepairRepository,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
) {
    /**
     * The dispatch lookup runs again before the repository call on every invocation, and if it
     * throws, the repository is never reached.
     */
    suspend operator fun invoke() = repairRepository.getRepairStatusMap(requireUserInAppDispatchUseCase())
}

