/*
 * Loads the user's exclusive sales once, when the view model is created. It refreshes the session,
 * raises a loading flag and runs the sales use case. On success it maps the returned category
 * links into UI models; on failure it sends a generic error notification and logs the exception.
 * The loading and category flows are merged into one view state, and selection events become
 * analytics hits.
 */
package com.lanteren.android.presentation.screen.exclusivesales

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.account.RefreshFacadeUserSessionUseCase
import com.lanteren.android.domain.usecase.exclusivesales.GetUserExclusiveSalesUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesCategoryUiModel
import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesTrackingUiModel
import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesViewState
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
internal class ExclusiveSalesViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val refreshSessionUseCase: RefreshFacadeUserSessionUseCase,
    private val getExclusiveSalesUseCase: GetUserExclusiveSalesUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val notificationBuilder: NotificationBuilder,
) : ViewModel(), ExclusiveSalesViewModel {

    /**
     * A channel created with no capacity argument is a rendezvous channel, so send suspends until
     * the UI collects the notification.
     */
    private val notificationChannel = Channel<NotificationUiModel>()

    private val loadingState = MutableStateFlow(false)

    private val categoriesState = MutableStateFlow<List<ExclusiveSalesCategoryUiModel>>(emptyList())

    /**
     * Emits only after both flows have a value, which they always do from the start.
     * SharingStarted.Lazily starts upstream collection at the first subscriber and keeps it for
     * the life of viewModelScope; before that, the empty default state is the value.
     */
    override val viewState: StateFlow<ExclusiveSalesViewState> = combine(
        loadingState,
        categoriesState
    ) { isLoading, categories ->
        ExclusiveSalesViewState(isLoading, categories)
    }.stateIn(viewModelScope, SharingStarted.Lazily, ExclusiveSalesViewState())

    init {
        // Runs before anyone collects viewState, so the result waits in the two state flows.
        getExclusiveSales()
    }

    private fun getExclusiveSales() {
        viewModelScope.launch {
            // Runs to completion before the loading flag is raised, so the view shows no loading
            // while the session refreshes.
            refreshSessionUseCase()
            loadingState.update { true }
            // apply makes exceptionOrNull and getOrNull below refer to the returned Result.
            getExclusiveSalesUseCase.run().apply {
                // On failure the categories keep their previous value. Loading is cleared before
                // the send, because send may suspend until a collector arrives.
                exceptionOrNull()?.let { exception ->
                    loadingState.update { false }
                    notificationChannel.send(
                        notificationBuilder.buildNotification(StringResourceUiModel.ResId(CoreR.string.error_generic), false)
                    )
                    logger.logSafeE(
                        "ExclusiveSalesViewModelImpl",
                        "Unable to get the exclusive sales",
                        exception
                    )
                } ?: run {
                    // Missing user info or category links resets the categories to an empty list
                    categoriesState.update {
                        // Each category link maps to one UI model in the same order, so three
                        // links give three entries.
                        getOrNull()?.categoryLinks?.map { domainExclusiveSales ->
                            domainExclusiveSales.toUIModel()
                        } ?: emptyList()
                    }
                    // Cleared only after the list is set, so no state with loading off carries the
                    // old list.
                    loadingState.update { false }
                }
            }
        }
    }

    /**
     * receiveAsFlow hands each notification to just one collector, even if several collect.
     */
    override val notification: Flow<NotificationUiModel> = notificationChannel.receiveAsFlow()

    override fun trackSelection(hit: ExclusiveSalesTrackingUiModel.ExclusiveSalesSelectionEvent) {
        analyticsTracker.sendHit(
            hit.toHit()
        )
    }

    /**
     * dimId fills both the label and the content id, and the other fields are fixed. For dimId
     * "A1", eventLabel is "A1" and the list holds ContentId("A1").
     */
    private fun ExclusiveSalesTrackingUiModel.ExclusiveSalesSelectionEvent.toHit(): Hit.EventHit.DefaultEventHit =
        Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/MyLV/Dashboard/myExclusiveSales",
            eventLabel = dimId,
            eventCategory = "MyLV",
            eventAction = "exclusive_offer_section",
            additionalProperties = listOf(AdditionalProperty.ContentId(dimId))
        )
}
