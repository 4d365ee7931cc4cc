package com.lanteren.android.domain.usecase.careservices

import com.lanteren.android.domain.repository.RepairRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

class GetRepairCancellationReasonUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val repairRepository: RepairRepository
)
