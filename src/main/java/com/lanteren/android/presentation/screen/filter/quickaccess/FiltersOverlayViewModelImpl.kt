/*
 * Builds the filter overlay's view state from the options held by the shared filter command and a
 * local loading flag, and forwards new filter parameters back through that command. applyParams
 * raises the flag and then emits the parameters on refreshPLPEvent. The collector started in init
 * clears the flag whenever plpResultEvent fires. Tracking calls are converted with toHit and
 * passed on to the analytics tracker.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FilterOverlayViewState
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.toHit
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductListOptionUiModel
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
class FiltersOverlayViewModelImpl @Inject constructor(
    private val filterCommand: FilterCommand,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel(), FiltersOverlayViewModel {

    // True from a params refresh request until the next PLP result arrives
    private val refreshing = MutableStateFlow(false)

    /**
     * A getter rather than a stored field, so each access reads filterCommand.options, keyed by
     * QafSource with possibly null entries.
     */
    val options: StateFlow<Map<QafSource, ProductListOptionUiModel?>>
        get() = filterCommand.options

    /**
     * Both inputs are StateFlows and always hold a value, so combine emits right away; Lazily
     * starts on the first collector and keeps running in viewModelScope, with the default state
     * shown before that.
     */
    override val viewState: StateFlow<FilterOverlayViewState> = combine(
        options,
        refreshing,
    ) { options: Map<QafSource, ProductListOptionUiModel?>, refreshing: Boolean ->
        return@combine FilterOverlayViewState(
            options = options,
            isLoading = refreshing,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = FilterOverlayViewState(),
    )

    init {
        viewModelScope.launch {
            filterCommand
                .plpResultEvent
                .collect {
                    // Every result event clears the flag, whether or not this overlay asked for
                    // the refresh.
                    refreshing.update { false }
                }
        }
    }

    override fun track(hit: QuickAccessFiltersTrackingUiModel) {
        analyticsTracker.sendHit(hit.toHit())
    }

    override fun applyParams(filterParams: FilterParams) {
        // Raised before launching, so the loading state appears even while the emit below is
        // suspended.
        refreshing.update { true }
        viewModelScope.launch {
            filterCommand.refreshPLPEvent.emit(filterParams)
        }
    }
}
