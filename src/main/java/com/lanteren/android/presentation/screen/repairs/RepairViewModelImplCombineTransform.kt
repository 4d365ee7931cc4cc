/*
 * Turns one round of combined flow values into the repairs screen state. The values arrive
 * positionally in an untyped array, so each index is cast to the type expected at that position.
 * The screen's dispatch function is then read from the view model and everything is packed into a
 * single RepairsViewState. Index order is the only link between this class and the flows that feed
 * it.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusTranslationUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.RepairFeatureFlags
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState

/**
 * The list casts cannot check element types at runtime, so a list of the wrong element type only
 * fails later, when an element is read.
 */
@Suppress("UNCHECKED_CAST")
internal class RepairViewModelImplCombineTransform(
    private val viewModel: RepairViewModelImpl,
) {
    /**
     * Slots must follow the order of the flows array given to combine. Swapping two flows there
     * makes a cast here throw, or silently mixes up two values of the same type.
     */
    operator fun invoke(values: Array<Any?>): RepairsViewState {
        // A non-null cast fails on a null slot. Only slots 7 and 9 accept null.
        val isCommunicatingWithTheServer = values[0] as Boolean
        val isDistantRepairDetailError = values[1] as Boolean
        val isRepairCancelled = values[2] as Boolean
        val onGoingOperations = values[3] as MutableList<CareServiceUiModel>
        val historyOperations = values[4] as MutableList<CareServiceUiModel>
        val statusTranslations = values[5] as List<RepairStatusTranslationUiModel>
        val repairId = values[6] as String
        // Null when no repair detail has been loaded.
        val careServiceDetail = values[7] as CareServiceDetailUiModel?
        val followUp = values[8] as MutableList<Pair<FollowUp, String>>
        val cancelledReason = values[9] as String?
        val repairFeatureFlags = values[10] as RepairFeatureFlags
        val cyleTraConfig = values[11] as CyleTraConfigUiModel

        // The dispatch function is not part of the combined values, so it is taken straight from
        // the view model on every emission.
        return RepairsViewState(
            inAppDispatch = viewModel.inAppDispatch,
            isLoading = isCommunicatingWithTheServer,
            isDetailError = isDistantRepairDetailError,
            repairsOnGoing = onGoingOperations,
            repairsHistory = historyOperations,
            repairStatus = statusTranslations,
            repairId = repairId,
            repairDetailUiModel = careServiceDetail,
            followUp = followUp,
            isRepairCancelled = isRepairCancelled,
            cancelledReason = cancelledReason,
            featureFlags = repairFeatureFlags,
            cyleTraConfig = cyleTraConfig,
        )
    }
}
