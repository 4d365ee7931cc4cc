/*
 * Drives the dispatch-country options screen: it loads the dispatch areas, tracks which area
 * groups are expanded and which country was tapped, and applies a new dispatch choice. Four
 * mutable state flows hold loading, the stored dispatch, the areas with their expanded flags and
 * the tapped country, and are merged into one view state. Init reads the stored dispatch first,
 * then fetches areas, so the first result can expand the matching group. Applying a choice runs
 * the change use case, clears search history and last viewed products, then emits a one-shot
 * restart event.
 */
package com.lanteren.android.presentation.screen.options.dispatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.dispatch.GetDispatchAreaListUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.locale.ReactToInAppDispatchChangeUseCase
import com.lanteren.android.domain.usecase.products.RemoveLastViewedProductListUseCase
import com.lanteren.android.domain.usecase.search.UpdateSearchHistoryUseCase
import com.lanteren.android.presentation.screen.options.dispatch.models.DispatchViewState
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.search.History
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DispatchCountryViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val userInAppDispatchUseCase: GetUserInAppDispatchOrNullUseCase,
    private val dispatchAreaListUseCase: GetDispatchAreaListUseCase,
    private val reactToInAppDispatchChangeUseCase: ReactToInAppDispatchChangeUseCase,
    private val updateSearchHistoryUseCase: UpdateSearchHistoryUseCase,
    private val removeLastViewedProductListUseCase: RemoveLastViewedProductListUseCase,
) : ViewModel(), DispatchCountryViewModel {

    /**
     * No replay, so a collector that subscribes after the emit never sees the restart; the
     * one-slot buffer lets an emit to a slow collector return at once.
     */
    private val restartAppEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
    )

    override val restartAppSingleEvent: SharedFlow<Unit> = restartAppEvents.asSharedFlow()

    /**
     * Rendezvous channel: send suspends until the UI receives, and each value reaches one
     * collector only.
     */
    private val displayErrorChannel = Channel<Boolean>()

    override val getDisplayError: Flow<Boolean> = displayErrorChannel.receiveAsFlow()

    private val loading = MutableStateFlow(false)

    private val currentDispatch = MutableStateFlow<InAppDispatch?>(null)

    /**
     * Each area is paired with whether its group is shown expanded.
     */
    private val dispatchAreas = MutableStateFlow<List<Pair<DispatchArea, Boolean>>>(emptyList())

    private val selectedCountry = MutableStateFlow<InAppDispatch?>(null)

    /**
     * Lazily starts combining on the first subscriber and keeps running for the ViewModel's life;
     * until then subscribers see the loading state.
     */
    override val viewState: StateFlow<DispatchViewState> = combine(loading, currentDispatch, dispatchAreas, selectedCountry) { loading, currentDispatch, dispatchAreas, selectedCountry ->
        DispatchViewState(
            isLoading = loading,
            inAppDispatch = currentDispatch,
            dispatchCountryList = dispatchAreas,
            selectedCountry = selectedCountry,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = DispatchViewState(isLoading = true),
    )

    /**
     * Cleared only after a successful load, so a failed fetch leaves it true.
     */
    private var isInitialLoad: Boolean = true

    init {
        currentDispatch.update { userInAppDispatchUseCase.getUserInAppDispatchOrNull() }
        getDispatchCountryList()
    }

    private fun getDispatchCountryList() {
        viewModelScope.launch {
            loading.value = true

            dispatchAreaListUseCase.run()
                .onFailure {
                    displayErrorChannel.send(true)
                    loading.value = false
                }.onSuccess { response ->
                    loading.value = false

                    dispatchAreas.value = response.map { dispatchArea ->
                        // on initial load, open the group of the current dispatch
                        if (isInitialLoad && dispatchArea.locationList.contains(currentDispatch.value)) {
                            logger.logSafeV(
                                TAG,
                                "Group position: ${dispatchArea.order}",
                            )
                        }
                        // Example: if the stored dispatch is in the area with order 2, that area
                        // becomes (area, true) and every other area (area, false); after the first
                        // success all flags start false.
                        dispatchArea to (isInitialLoad && dispatchArea.locationList.contains(
                            currentDispatch.value
                        ))
                    }

                    isInitialLoad = false
                }
        }
    }

    /**
     * True when there is no stored dispatch or its id differs from the given one.
     */
    override fun isDispatchSelected(newInAppDispatch: InAppDispatch): Boolean =
        userInAppDispatchUseCase.getUserInAppDispatchOrNull()?.id != newInAppDispatch.id

    /**
     * Builds a changed copy and reassigns it so the state flow sees a new, unequal list; an index
     * out of range throws.
     */
    override fun selectCountry(index: Int) {
        dispatchAreas.value.toMutableList().apply {
            val selectedCountry = dispatchAreas.value.get(index)
            set(index, selectedCountry.copy(second = !selectedCountry.second))
        }.also {
            dispatchAreas.value = it
        }
    }

    override fun setDispatchSelected(
        newLocale: InAppDispatch,
        isSelected: Boolean,
    ) {
        // Loading is set here but never reset, since the app is expected to restart once the event
        // is emitted.
        viewModelScope.launch {
            loading.update { true }
            reactToInAppDispatchChangeUseCase.run(newLocale, isSelected)
            updateSearchHistoryUseCase.run(History(items = emptyList()))
            removeLastViewedProductListUseCase.removeLastViewedProducts()
            restartAppEvents.emit(Unit)
        }
    }

    /**
     * Only records the tap for the view state; nothing is saved until setDispatchSelected.
     */
    override fun onDispatchClick(country: InAppDispatch) = selectedCountry.update { country }

    companion object {
        /**
         * Tag passed to the logger.
         */
        val TAG: String = DispatchCountryViewModelImpl::class.java.simpleName
    }
}
