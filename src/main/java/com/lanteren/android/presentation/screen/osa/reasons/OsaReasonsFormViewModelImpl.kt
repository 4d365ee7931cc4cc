/*
 * Loads appointment reasons when the reasons feature is available. Six private flows are combined
 * into one view state, so each action only writes to a flow and the screen redraws from the
 * combined result. A reason id preset in saved state is selected once loading ends, and it is
 * submitted automatically only if the sheet was already opened. Submitting disables input and
 * collapses the choices until closeReasons or enableSubmit re-enables them.
 */
package com.lanteren.android.presentation.screen.osa.reasons

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.appointment.GetAppointmentReasonListUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.osa.models.toOsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.android.presentation.screen.osa.tracking.toAnalyticsHit
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OsaReasonsFormViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val tracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val reasonListUseCase: GetAppointmentReasonListUseCase
) : ViewModel(),
    OsaReasonsFormViewModel {

    /**
     * Resolved once at construction and attached to every hit sent by track.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    private val loading = MutableStateFlow(true)
    private val reasons = MutableStateFlow<List<OsaReasonUiModel>>(emptyList())
    private val selectedReason = MutableStateFlow<OsaReasonUiModel?>(null)
    private val submitEnabled = MutableStateFlow(true)
    /**
     * Set on an empty or failed fetch, or when the preset reason is missing, and shown as isError.
     */
    private val noReasons = MutableStateFlow(false)

    /**
     * Optional reason id read from the saved state key OSA_REASON. It is null when the key is
     * absent.
     */
    private val initialReason: String? = savedStateHandle["OSA_REASON"]
    private val sheetOpen = MutableStateFlow(false)

    /**
     * Combining six sources passes the values as an untyped array, so each index is cast back in
     * argument order. Lazily starts collecting on the first subscriber.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewState: StateFlow<OsaReasonsFormViewState> = combine(
        loading,
        noReasons,
        reasons,
        selectedReason,
        submitEnabled,
        sheetOpen
    ) {
        OsaReasonsFormViewState(
            isLoading = it[0] as Boolean,
            isError = it[1] as Boolean,
            reasonsList = it[2] as List<OsaReasonUiModel>,
            selectedReason = it[3] as OsaReasonUiModel?,
            // The choices stay open while a choice may be submitted.
            isExpanded = it[4] as Boolean,
            isInputEnabled = it[4] as Boolean,
            isVirtualStudioMode = it[5] as Boolean
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        OsaReasonsFormViewState()
    )

    init {
        viewModelScope.launch {
            val featuresAvailable =
                isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.OSA_REASONS)
            // When the feature check returns false, nothing is fetched and the reasons list stays
            // empty.
            if (featuresAvailable) getOsaReasons()
        }
    }

    private suspend fun getOsaReasons() {
        loading.value = true
        // Records that the preset reason was submitted, so the final step does not re-enable the
        // submit that submitSelection just disabled.
        var submitted = false
        reasonListUseCase.getAppointmentReasonList()
            .onSuccess { reasons ->
                noReasons.emit(reasons.isEmpty())
                this.reasons.value = reasons.map { it.toOsaReasonUiModel() }
                // For example, a preset id of EXAM selects a reason whose id is exam. If the sheet
                // is open, that reason is submitted. If no id matches, the form shows an error.
                initialReason?.let {
                    val found = selectReasonById(it)
                    // Only acts on the preset reason once the reasons sheet has been requested
                    if (sheetOpen.value) {
                        if (found) {
                            submitSelection(false)
                            submitted = true
                        } else noReasons.update { true }
                    }
                }
            }
            .onFailure {
                // The list stays empty on failure, so submit ends up disabled below.
                noReasons.emit(true)
            }
        loading.value = false
        if (!submitted) submitEnabled.value = reasons.value.isNotEmpty()
    }

    override fun enableSubmit() {
        submitEnabled.value = true
    }

    /**
     * If reasons have not loaded yet, only the sheet flag is set. The later fetch then acts on the
     * saved-state preset, not on this argument.
     */
    override fun setVirtualStudioReason(reason: String) {
        sheetOpen.value = true
        if (reasons.value.isNotEmpty()) {
            selectReasonById(reason)
            viewModelScope.launch { submitSelection(isAppointmentModification = false) }
        }
    }

    override fun selectReason(selectedReason: OsaReasonUiModel) {
        this.selectedReason.value = selectedReason
    }

    override fun track(hit: OsaTrackingUiModel) {
        tracker.sendHit(hit.toAnalyticsHit(inAppDispatch))
    }

    /**
     * Sends a SelectReasonEvent only when the selection has a non-null id. It then disables
     * submit, which also collapses the choices and blocks input.
     */
    override fun submitSelection(isAppointmentModification: Boolean) {
        selectedReason.value?.id?.let {
            track(
                OsaTrackingUiModel.SelectReasonEvent(
                    reasonId = it,
                    isAppointmentModification = isAppointmentModification
                )
            )
        }
        submitEnabled.value = false
    }

    /**
     * Submit is re-enabled only when reasons exist.
     */
    override fun closeReasons() {
        selectedReason.value = null
        submitEnabled.value = reasons.value.isNotEmpty()
        sheetOpen.value = false
    }

    /**
     * Matches ids case-insensitively and takes the first match, and reasons with a null id never
     * match. A miss clears any previous selection and returns false.
     */
    fun selectReasonById(reasonId: String): Boolean {
        val reason = reasons.value.firstOrNull { it.id?.equals(reasonId, ignoreCase = true) ?: false }
        selectedReason.value = reason
        return reason != null
    }

    /**
     * Reopening with a reason already selected disables submit, so the list renders collapsed and
     * input is locked.
     */
    override fun openReasons() {
        sheetOpen.value = true
        if (selectedReason.value != null) {
            submitEnabled.value = false
        }
    }
}
