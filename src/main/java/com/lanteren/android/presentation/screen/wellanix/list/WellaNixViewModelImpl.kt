/*
 * Loads the personal selections list into a StateFlow that starts as Loading and moves to Success
 * or Error. The ContactUsDelegate members are forwarded to the injected delegate. Construction
 * starts the first fetch, a separate contact-us setup and the services screen report. reloadList
 * resets the state to Loading and fetches again. Both lists are mapped with a date locale read
 * once at construction.
 */
package com.lanteren.android.presentation.screen.wellanix.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.wellanix.GetWellaNixListUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.screen.wellanix.list.mappers.toPersonalSharingUiModel
import com.lanteren.android.presentation.screen.wellanix.list.models.WellaNixUiModel
import com.lanteren.android.presentation.screen.wellanix.list.models.WellaNixViewState
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads the client's personal selections once at construction and on reloadList; the in-store and
 * advisor sharings become the screen's two lists, their dates shown in the dispatch's date locale.
 */
@HiltViewModel
class WellaNixViewModelImpl @Inject constructor(
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val logger: Logger,
    private val getWellaNixListUseCase: GetWellaNixListUseCase,
    private val contactUsDelegate: ContactUsDelegate,
) : ViewModel(),
    WellaNixViewModel,
    ContactUsDelegate by contactUsDelegate {

    /**
     * The use case runs once, at construction, and every later reload formats its dates with this
     * same locale.
     */
    private val dateLocale = requireUserInAppDispatchUseCase().dateTimeFormatLocale

    private val viewStateFlow = MutableStateFlow<WellaNixViewState>(WellaNixViewState.Loading)
    override val viewState: StateFlow<WellaNixViewState> = viewStateFlow.asStateFlow()

    init {
        // No Loading write is needed here, because the flow already starts as Loading.
        loadList()
        // Contact-us setup runs in its own coroutine, so it neither waits for nor blocks the list.
        viewModelScope.launch {
            contactUsDelegate.fetchContactUsState()
            // refreshContactUs runs only after fetchContactUsState has returned.
            refreshContactUs()
        }
        // Called through the delegate at construction, before the screen is drawn.
        onScreenShown(ScreenType.SERVICES)
    }

    override fun reloadList() {
        // The state is reset first, so the error view gives way to the loader before the new fetch
        // answers.
        viewStateFlow.value = WellaNixViewState.Loading
        loadList()
    }

    private fun loadList() {
        viewModelScope.launch {
            // The advisor sharings fill the wardrobe list. Each date is formatted with dateLocale,
            // or kept as received if it does not parse.
            getWellaNixListUseCase.fetchList()
                .onSuccess { wellaNix ->
                    viewStateFlow.value = WellaNixViewState.Success(
                        WellaNixUiModel(
                            inStore = wellaNix.inStore.map { it.toPersonalSharingUiModel(dateLocale) },
                            wardrobe = wellaNix.advisor.map { it.toPersonalSharingUiModel(dateLocale) },
                        ),
                    )
                }
                .onFailure { throwable ->
                    logger.logSafeE(TAG, "Unable to retrieve personal selections list", throwable)
                    // Error stays until reloadList is called, because nothing here retries on its
                    // own.
                    viewStateFlow.value = WellaNixViewState.Error
                }
        }
    }

    private companion object {
        const val TAG = "WellaNixViewModelImpl"
    }
}
