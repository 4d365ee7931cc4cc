package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.RepairRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.careservices.CancellationReason
import javax.inject.Inject

class GetRepairCancellationReasonUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val repairRepository: RepairRepository
) {
    /** The reasons offered for cancelling a repair in the given status (empty when none). */
    suspend operator fun invoke(statusIdentifier: String): List<CancellationReason> =
        repairRepository.getRepairCancellationReason(statusIdentifier)
}
