package com.lanteren.android.presentation.screen.repairs.models

import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusTranslationUiModel
import com.lanteren.android.presentation.screen.repairs.FollowUp
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * State of the repair list and detail screens (the non-BFF flow): the repairs split into ongoing
 * and history, the status translations the list shows, the opened repair with its follow-up lines.
 */
data class RepairsViewState(
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val isDetailError: Boolean = false,
    val repairsOnGoing: List<CareServiceUiModel> = emptyList(),
    val repairsHistory: List<CareServiceUiModel> = emptyList(),
    val repairStatus: List<RepairStatusTranslationUiModel> = emptyList(),
    val repairId: String = "",
    val repairDetailUiModel: CareServiceDetailUiModel? = null,
    val followUp: List<Pair<FollowUp, String>> = emptyList(),
    val isRepairCancelled: Boolean = false,
    val cancelledReason: String? = null,
    val featureFlags: RepairFeatureFlags = RepairFeatureFlags(),
    val cyleTraConfig: CyleTraConfigUiModel = CyleTraConfigUiModel()
)
