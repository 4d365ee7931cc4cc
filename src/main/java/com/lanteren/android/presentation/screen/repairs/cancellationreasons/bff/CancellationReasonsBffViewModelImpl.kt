/*
 * Backs a screen where the user picks a cancellation reason. The reason list and an assessment
 * flag come from saved state arguments. Four mutable flows hold loading, error, list and
 * selection, and they are merged into one read-only view state. The list is read once at startup.
 * Selecting a reason replaces the current choice, and tracking models are forwarded to the
 * analytics tracker.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.toAnalyticsHit
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel.CancellationReason
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CancellationReasonsBffViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val tracker: AnalyticsTracker,
) : ViewModel(), CancellationReasonsBffViewModel {

    /**
     * Read once at construction, and a missing argument counts as false. Because it is a plain
     * value rather than a flow, it stays fixed for the life of the view model.
     */
    private val isAssessmentDone: Boolean = savedStateHandle.get<Boolean>("IS_ASSESSMENT_DONE") ?: false
    private val isLoadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isErrorState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val cancellationReasonListState: MutableStateFlow<List<CancellationReason>> = MutableStateFlow(emptyList())
    /**
     * Null until the user picks a reason; each later pick overwrites the previous one.
     */
    private val selectedCancellationReasonState: MutableStateFlow<CancellationReason?> = MutableStateFlow(null)

    /**
     * Rebuilt whenever any of the four flows emits. Lazily starts collecting at the first
     * subscriber and then runs for the life of the view model scope; until the first combined
     * value arrives, subscribers see the default state.
     */
    override val viewState: StateFlow<CancellationReasonsBffViewState> =
        combine(
            isLoadingState,
            isErrorState,
            cancellationReasonListState,
            selectedCancellationReasonState,
        ) { isLoading, isError, cancellationReasonList, selectedCancellationReason ->
            CancellationReasonsBffViewState(
                isLoading = isLoading,
                isError = isError,
                isAssessmentDone = isAssessmentDone,
                cancellationReasonList = cancellationReasonList,
                selectedCancellationReason = selectedCancellationReason,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            CancellationReasonsBffViewState(),
        )

    init {
        viewModelScope.launch {
            // An absent list argument falls back to an empty list, which the next line then turns
            // into the error state.
            cancellationReasonListState.value =
                savedStateHandle.get<List<CancellationReason>>("CANCELLATION_REASON_LIST") ?: emptyList()
            // No reasons to choose from is shown as an error
            if (cancellationReasonListState.value.isEmpty()) isErrorState.value = true
        }
    }

    override fun selectCancellationReason(cancellationReason: CancellationReason) {
        selectedCancellationReasonState.value = cancellationReason
    }

    override fun trackDistantRepair(hit: DistantRepairTrackingUiModel) {
        // Converts the UI tracking model to an analytics hit before sending it; the view state is
        // not touched.
        tracker.sendHit(hit.toAnalyticsHit())
    }
}
