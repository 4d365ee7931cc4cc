/*
 * Immutable state for the repairs screens: loading and detail-error flags, the ongoing and past
 * repair lists, status translations, and the shown repair's detail, tracking number, cancellation
 * flag and pay-by-link URL, plus feature flags and config.
 */
package com.lanteren.android.presentation.screen.repairs.models.bff

import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusTranslationUiModel
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.RepairFeatureFlags
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Only inAppDispatch has no default, so callers must always pass it; every other field starts
 * empty, false or null.
 */
data class RepairsBffViewState(
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val isDetailError: Boolean = false,
    val repairsOnGoing: List<CareServiceShortUiModel> = emptyList(),
    val repairsHistory: List<CareServiceShortUiModel> = emptyList(),
    val repairStatus: List<RepairStatusTranslationUiModel> = emptyList(),
    val trackingNumber: String = "",
    val repairDetailUiModel: CareServiceDetailUiModel? = null,
    val isRepairCancelled: Boolean = false,
    val repairPayByLinkUrl: String? = "",
    val featureFlags: RepairFeatureFlags = RepairFeatureFlags(),
    val cyleTraConfig: CyleTraConfigUiModel = CyleTraConfigUiModel()
)
