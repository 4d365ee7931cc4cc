/*
 * Loads the cancellation reasons for the repair status read from saved state. It exposes them,
 * together with loading, error and selection flags, as one combined view state, and forwards
 * tracking hits to analytics. The init coroutine fills the list once. The selection is held in its
 * own flow, so the view state re-emits whenever any of the four flows changes.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.careservices.GetRepairCancellationReasonUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.toAnalyticsHit
import com.lanteren.android.presentation.screen.repairs.models.CancellationReasonUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class CancellationReasonsViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val tracker: AnalyticsTracker,
    private val getRepairCancellationReasonUseCase: GetRepairCancellationReasonUseCase,
) : ViewModel(), CancellationReasonsViewModel {

    /**
     * Read from saved state under "REPAIR_STATUS" and may be null; in that case the use case is
     * called with an empty label via orEmpty().
     */
    override val repairStatus: RepairStatusUiModel? =
        savedStateHandle.get<RepairStatusUiModel>("REPAIR_STATUS")

    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val cancellationReasonList:
            MutableStateFlow<List<CancellationReasonUiModel>> = MutableStateFlow(emptyList())
    private val selectedCancellationReason: MutableStateFlow<CancellationReasonUiModel?> =
        MutableStateFlow(null)

    init {
        viewModelScope.launch {
            isLoading.value = true
            val cancellationReason =
                getRepairCancellationReasonUseCase(
                    repairStatus?.label.orEmpty()
                )
            // Keeps only id and description from each domain reason.
            cancellationReasonList.value = cancellationReason.map { cancellationReason ->
                CancellationReasonUiModel(
                    id = cancellationReason.id,
                    description = cancellationReason.description
                )
            }
            // An empty result is the only way an error is flagged here, and nothing resets isError
            // back to false.
            if (cancellationReasonList.value.isEmpty()) isError.value = true
            isLoading.value = false
        }
    }

    /**
     * With SharingStarted.Lazily, collection begins at the first subscriber and lasts until
     * viewModelScope is cancelled. Until combine first emits, readers see the default state: not
     * loading, no error, empty list, no selection.
     */
    override val viewState: StateFlow<CancellationReasonsViewState> = combine(
        isLoading,
        isError,
        cancellationReasonList,
        selectedCancellationReason
    ) { isLoad, isErr, cancellationList, selectedCancellationReason ->
        CancellationReasonsViewState(
            isLoading = isLoad,
            isError = isErr,
            cancellationReasonList = cancellationList,
            selectedCancellationReason = selectedCancellationReason
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, CancellationReasonsViewState())

    override fun onTrackingUpdated(hit: DistantRepairTrackingUiModel) {
        tracker.sendHit(hit.toAnalyticsHit())
    }

    /**
     * Replaces any earlier selection; the value is not checked against the loaded list.
     */
    override fun onCancellationReasonSelected(cancellationReason: CancellationReasonUiModel) {
        selectedCancellationReason.value = cancellationReason
    }
}
