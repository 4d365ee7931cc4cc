/*
 * Merges nine form-related flows into one stream of DistantRepairFormViewState. When collected, it
 * combines the given flows, casts each latest value by its position in the array, and builds a
 * view state for the collector. The array order is a fixed contract from index 0, a Boolean
 * validity flag, through index 8, the config model. A wrong type at any index throws
 * ClassCastException on the first combined emission, and fewer than nine flows fails with an index
 * error.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import com.lanteren.android.presentation.screen.cyletra.form.models.CyleTraFormFeatureFlags
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.FormStateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.PhotosStateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.Step1StateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.Step2StateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.Step3StateUIModel
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedFormStateFlow(private val flows: Array<Flow<*>>, private val viewModel: DistantRepairFormViewModelImpl) : Flow<DistantRepairFormViewState> {
    override suspend fun collect(collector: FlowCollector<DistantRepairFormViewState>) {
        // combine waits until every flow has emitted once, then emits again whenever any flow
        // emits, using the latest value of each.
        combine(*flows) {
            val validState = it[0] as Boolean
            val formStateUIModel = it[1] as FormStateUIModel
            val step1State = it[2] as Step1StateUIModel
            val step2State = it[3] as Step2StateUIModel
            val step3State = it[4] as Step3StateUIModel
            val photosState = it[5] as PhotosStateUIModel
            val carId = it[6] as CareServiceIdUiModel
            val featureFlags = it[7] as CyleTraFormFeatureFlags
            val cyleTraConfig = it[8] as CyleTraConfigUiModel
            // inAppDispatch is read from the view model each time a state is built and is not
            // itself a flow, so changing it alone triggers no new emission.
            DistantRepairFormViewState(
                inAppDispatch = viewModel.inAppDispatch,
                formStateUIModel,
                step1State,
                step2State,
                step3State,
                photosState,
                validState,
                selectedCareServiceId = carId.value,
                cyleTraFormFeatureFlagsUiModel = featureFlags,
                cyleTraConfig = cyleTraConfig
            )
        }.collect(collector)

    }
}
