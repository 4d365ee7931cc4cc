/*
 * Backs the wardrobing list screen by fetching the list, mapping each item to a sharing UI model
 * and exposing loading, error and items as one StateFlow. Three private MutableStateFlows feed a
 * combined view state. getWardrobingList is started from init and may be called again. It raises
 * loading, then either replaces the items, sends an analytics hit and clears the error, or sets
 * the error and logs, and finally lowers loading.
 */
package com.lanteren.android.presentation.screen.wardrobing.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.wardrobing.GetWardrobingListUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.wellanix.list.mappers.toPersonalSharingUiModel
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel
import com.lanteren.android.presentation.screen.wardrobing.list.model.WardrobingListViewState
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.toHit
import com.lanteren.foundation.logger.Logger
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
class WardrobingListViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val tracker: AnalyticsTracker,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val getWardrobingListUseCase: GetWardrobingListUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) : ViewModel(),
    WardrobingListViewModel {

    /**
     * Holders that getWardrobingList writes and viewState reads; each change rebuilds the state.
     */
    private val loading = MutableStateFlow(false)
    private val error = MutableStateFlow(false)
    private val sharings = MutableStateFlow<List<PersonalSharingUiModel>>(listOf())

    /**
     * Lazily starts collecting on the first subscriber and keeps going, so until then the state is
     * just isLoading true. The migration flag is re-read on every rebuild, not cached.
     */
    override val viewState =
        combine(
            error,
            loading,
            sharings
        ) { // data flows.
            hasError, isLoading, updatedSharings ->
            WardrobingListViewState(
                sharingList = updatedSharings,
                isLoading = isLoading,
                isError = hasError,
                isMigrationActivated = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.IW_MIGRATION)
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = WardrobingListViewState(
                isLoading = true
            )
        )

    /**
     * The fetch starts before anyone subscribes; because the holders keep their latest values, the
     * lazily started state still picks up the result.
     */
    init {
        getWardrobingList()
    }

    override fun getWardrobingList() {
        viewModelScope.launch {
            // Raised before the fetch; an earlier error stays set while the retry runs.
            loading.update { true }
            val result = getWardrobingListUseCase.fetchWardrobingList()
            result
                .onSuccess { items ->
                    sharings.update {
                        // The locale is looked up again for every item.
                        items.map { item ->
                            item.toPersonalSharingUiModel(
                                locale =
                                requireUserInAppDispatchUseCase().dateTimeFormatLocale
                            )
                        }
                    }
                    // Sent on every successful load, reloads included; results can be zero.
                    track(
                        WardrobingTrackingUiModel.WardrobingListScreen(
                            results = items.size
                        )
                    )
                    // Cleared only after a success, so a failed load leaves the flag on until a
                    // later load succeeds.
                    error.update { false }
                }
            // On failure the earlier list is kept.
            result.exceptionOrNull()?.let { throwable ->
                error.update { true }
                logger.logSafeE(TAG, "Unable to get sharing list", throwable)
            }
            // Lowered after either branch.
            loading.update { false }
        }
    }

    /**
     * Also called from getWardrobingList after every successful load.
     */
    override fun track(hit: WardrobingTrackingUiModel) {
        val analyticsHit = hit.toHit()
        tracker.sendHit(analyticsHit)
    }

    private companion object {
        /**
         * Tag passed to logger.logSafeE.
         */
        const val TAG = "WardrobingListViewModelImpl"

    }
}
