/*
 * Backs the online store appointment list screen: it loads ongoing and past appointments, cancels
 * the one the user picked, and reports each step to analytics. Private mutable flows hold loading,
 * error, list and feature-flag state, and `viewState` merges them into one screen state. A user
 * must pick an appointment with `onItemClicked` before `dismissNotification` can cancel it. Cancel
 * results reach the UI as one-off notifications through a channel, and a successful cancel reloads
 * the list.
 */
package com.lanteren.android.presentation.screen.osa.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.osa.CancelAppointmentUseCase
import com.lanteren.android.domain.usecase.osa.GetOnlineStoreAppointmentListUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationDuration
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.osa.list.models.OsaListViewState
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.models.toOsaItemUiModelResult
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.android.presentation.screen.osa.tracking.toAnalyticsHit
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class OsaListViewModelImpl @Inject constructor(
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getOnlineStoreAppointmentListUseCase: GetOnlineStoreAppointmentListUseCase,
    private val cancelAppointmentUseCase: CancelAppointmentUseCase,
    private val tracker: AnalyticsTracker,
    private val notificationBuilder: NotificationBuilder
) : ViewModel(),
    OsaListViewModel {

    /**
     * Resolved once at construction, and copied into every view state and every analytics hit.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase()
    /**
     * Lets only the first successful load send the screen-view hit. A failed first load leaves it
     * true, so a later successful retry still sends it.
     */
    private var isInitialLoad = true
    /**
     * Set by `onItemClicked` and read by `dismissNotification`; while it is null,
     * `dismissNotification` does nothing.
     */
    private val selectedAppointment = MutableStateFlow<OsaItemUiModel?>(null)
    private val isCancelling = MutableStateFlow(false)
    private val isLoading = MutableStateFlow(false)
    private val hasError = MutableStateFlow(false)
    private val historyAppointments = MutableStateFlow<List<OsaItemUiModel>>(emptyList())
    private val ongoingAppointments = MutableStateFlow<List<OsaItemUiModel>>(emptyList())
    private val isOsaReasonsEnabled = MutableStateFlow(false)
    private val isOsaModifyEnabled = MutableStateFlow(false)
    /**
     * With a rendezvous channel, `send` suspends until a collector takes the value. Each send
     * therefore runs in its own launched coroutine, so the caller is never held up.
     */
    private val notificationChannel = Channel<NotificationUiModel>(Channel.RENDEZVOUS)

    /**
     * The seven-flow `combine` hands values over as an untyped array by position. The casts below
     * must keep the same order as the argument list.
     */
    override val viewState: StateFlow<OsaListViewState> =
        combine(
            isCancelling,
            isLoading,
            hasError,
            historyAppointments,
            ongoingAppointments,
            isOsaReasonsEnabled,
            isOsaModifyEnabled
        ) { values ->
            OsaListViewState(
                inAppDispatch = inAppDispatch,
                // Cancelling shows the overlay; loading the list shows the loading screen.
                isLoading = values[0] as Boolean,
                isScreenLoading = values[1] as Boolean,
                isError = values[2] as Boolean,
                historyAppointmentList = values[3] as List<OsaItemUiModel>,
                ongoingAppointmentList = values[4] as List<OsaItemUiModel>,
                isOsaReasonEnabled = values[5] as Boolean,
                isOsaModifyEnabled = values[6] as Boolean
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = OsaListViewState(
                inAppDispatch = inAppDispatch,
                isScreenLoading = true
            )
        )

    /**
     * Both the list load and the feature checks start in their own coroutines. The two feature
     * flags stay false until their checks return.
     */
    init {
        getAppointmentList()
        viewModelScope.launch {
            // The checks run one after the other, so the modify flag is set only after the reasons
            // check has finished.
            isOsaReasonsEnabled.value = isFeatureAvailableUseCase.checkFeaturesAvailable(
                Feature.OSA_REASONS,
                isAnyAvailable = false
            )
            isOsaModifyEnabled.value = isFeatureAvailableUseCase.checkFeaturesAvailable(
                Feature.OSA_MODIFY,
                isAnyAvailable = false
            )
        }
    }

    /**
     * Cancels the selected appointment. It tracks the confirmation first, then raises the
     * cancelling overlay until the use case returns a `Result`.
     */
    override fun dismissNotification() {
        selectedAppointment.value?.let { appointment ->
            trackOsaEvent(OsaTrackingUiModel.CancellationConfirmedEvent(appointment))
            viewModelScope.launch {
                isCancelling.value = true
                cancelAppointmentUseCase.cancelAppointment(appointment.id)
                    .onSuccess { result ->
                        isCancelling.value = false
                        // A call can succeed but still be refused. In that case the server's
                        // message is shown as plain text, and the list is not reloaded.
                        if (result.success) {
                            onCancelSucceeded()
                        } else {
                            val notification = notificationBuilder.buildNotification(
                                message = StringResourceUiModel.Text(result.message),
                            )
                            viewModelScope.launch {
                                notificationChannel.send(notification)
                            }
                        }
                    }
                    .onFailure { exception ->
                        isCancelling.value = false
                        val notification = notificationBuilder.buildNotification(
                            message = StringResourceUiModel.Text(
                                exception.message.orEmpty()
                            ),
                        )
                        viewModelScope.launch {
                            notificationChannel.send(notification)
                        }
                        // The exception is logged here, unlike a failed list load, which logs only
                        // a message.
                        LegacyLogger.logSafeE(
                            tag = "OsaListViewModelImpl",
                            message = "Unable to cancel appointment",
                            throwable = exception
                        )
                    }
            }
        }
    }

    override fun trackOsaEvent(hit: OsaTrackingUiModel) {
        tracker.sendHit(
            hit.toAnalyticsHit(inAppDispatch = inAppDispatch)
        )
    }

    /**
     * `receiveAsFlow` shares one channel among collectors. Each notification goes to only one
     * collector and is not replayed to later ones.
     */
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    override fun onItemClicked(appointment: OsaItemUiModel) {
        selectedAppointment.value = appointment
        trackOsaEvent(
            OsaTrackingUiModel.CancelAppointmentEvent(
                appointmentId = appointment.id,
                storeId = appointment.storeInformation?.id.orEmpty()
            )
        )
    }

    /**
     * The public retry entry point. It clears the error flag before reloading, so the error screen
     * hides while the new request runs.
     */
    override fun getAppointmentList() {
        hasError.value = false
        getOnlineStoreAppointmentList()
    }

    private fun getOnlineStoreAppointmentList() {
        viewModelScope.launch {
            isLoading.value = true
            getOnlineStoreAppointmentListUseCase.getOnlineStoreAppointmentList()
                .onSuccess { appointmentList ->
                    ongoingAppointments.value = appointmentList.onGoing.mapNotNull {
                        it.toOsaItemUiModelResult().getOrNull()
                    }
                    historyAppointments.value = appointmentList.history.mapNotNull {
                        it.toOsaItemUiModelResult().getOrNull()
                    }
                    if (isInitialLoad) {
                        trackOsaEvent(
                            OsaTrackingUiModel.OsaListScreen(
                                appointmentList.onGoing.size + appointmentList.history.size
                            )
                        )
                        isInitialLoad = false
                    }
                }
                .onFailure {
                    hasError.value = true
                    LegacyLogger.logSafeE(
                        tag = "OsaListViewModelImpl",
                        message = "Unable to retrieve the appointments"
                    )
                }
            // Runs after either branch, so the loading screen always clears once the request
            // finishes.
            isLoading.value = false
        }
    }

    /**
     * Shows the long success notice, then reloads. The reload goes through the private loader, so
     * it does not reset `hasError` or send the screen-view hit again.
     */
    private fun onCancelSucceeded() {
        val notification = notificationBuilder.buildNotification(
            message = StringResourceUiModel.ResId(CoreR.string.osa_cancel_notification),
            duration = NotificationDuration.LONG
        )
        viewModelScope.launch {
            notificationChannel.send(notification)
        }
        getOnlineStoreAppointmentList()
    }
}
