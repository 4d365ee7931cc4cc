package com.lanteren.android.domain.usecase.repairs

import com.lanteren.android.domain.repository.RepairRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import javax.inject.Inject

/**
 * Declares no body; the class only receives its two dependencies through injection.
 */
class GetRepairStatusMapUseCase @Inject constructor(
    private val repairRepository: RepairRepository,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
)
