/*
 * Backs the inbox screen. Eight private MutableStateFlows are combined into one InboxViewState,
 * which starts collecting lazily and resolves each value by its position in the combine call. UI
 * callbacks change those flows inside viewModelScope coroutines. Navigation requests go out once
 * each through a Channel exposed as redirection. Loading runs through
 * checkNotificationAndOptInPermission, which fetches and maps notifications only when
 * notifications are enabled and customization consent is given. Read and delete calls go to
 * NotificationsManager and patch the local list only when the call succeeds.
 */
package com.lanteren.android.presentation.screen.account.inbox

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.privacy.GetConsentForCustomizationUseCase
import com.lanteren.android.domain.usecase.sharedPreferences.GetShowInboxLongPressTooltipUseCase
import com.lanteren.android.domain.usecase.sharedPreferences.UpdateShowInboxLongPressTooltipUseCase
import com.lanteren.android.presentation.push.NotificationsManager
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import com.lanteren.android.presentation.screen.account.inbox.models.InboxTrackingUIModel
import com.lanteren.android.presentation.screen.account.inbox.models.mapToTaggingHit
import com.lanteren.android.presentation.screen.account.inbox.models.InboxViewState
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesDestination
import com.lanteren.android.presentation.utils.NotificationUtils
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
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
class InboxViewModelImpl @Inject constructor(
    application: Application,
    private val tracker: AnalyticsTracker,
    private val logger: Logger,
    private val notificationsManager: NotificationsManager,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val getConsentForCustomizationUseCase: GetConsentForCustomizationUseCase,
    private val getShowInboxLongPressTooltipUseCase: GetShowInboxLongPressTooltipUseCase,
    private val updateShowInboxLongPressTooltipUseCase: UpdateShowInboxLongPressTooltipUseCase
) : AndroidViewModel(application), InboxViewModel {

    /**
     * Read once at construction and copied into every emitted state, including the initial one, so
     * later changes to the dispatch are not reflected.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    private companion object {
        const val TAG = "InboxViewModelImpl"
    }

    /**
     * The same 300 ms pause is used in two places: between collapsing one item and expanding
     * another, and before a deleted item leaves the list.
     */
    private val delayMillis: Long = 300

    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val hasError: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val notificationsEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val consentGiven: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val notifications: MutableStateFlow<List<InboxNotificationUiModel>> =
        MutableStateFlow(emptyList())

    private val expandedNotification: MutableStateFlow<InboxNotificationUiModel?> =
        MutableStateFlow(null)

    private val popupNotification: MutableStateFlow<InboxNotificationUiModel?> =
        MutableStateFlow(null)

    private val isTooltipVisible: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    /**
     * A rendezvous Channel, so each send suspends until the UI collects it. With receiveAsFlow,
     * each destination goes to a single collector and is not replayed to later collectors.
     */
    private val _redirection = Channel<NotificationsPreferencesDestination>()
    override val redirection: Flow<NotificationsPreferencesDestination> =
        _redirection.receiveAsFlow()

    // Values arrive in the order of the flows passed to combine
    @Suppress("UNCHECKED_CAST")
    override val viewState: StateFlow<InboxViewState> = combine(
        isLoading,
        notifications,
        popupNotification,
        notificationsEnabled,
        consentGiven,
        expandedNotification,
        hasError,
        isTooltipVisible
    ) { values ->
        InboxViewState(
            inAppDispatch = inAppDispatch,
            isLoading = values[0] as Boolean,
            isError = values[6] as Boolean,
            notificationList = values[1] as List<InboxNotificationUiModel>,
            currentNotificationDisplayed = values[2] as InboxNotificationUiModel?,
            areNotificationsEnabled = values[3] as Boolean,
            isUserOptInToCustomization = values[4] as Boolean,
            revealedItem = values[5] as InboxNotificationUiModel?,
            showLongPressTooltip = values[7] as Boolean
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = InboxViewState(
            inAppDispatch = inAppDispatch
        )
    )

    /**
     * Sends the screen hit once per ViewModel instance, not on each refresh.
     */
    init {
        viewModelScope.launch {
            trackNotificationEvent(InboxTrackingUIModel.Screen)
        }
    }

    /**
     * Retry and refresh run the same permission check and reload.
     */
    override fun onRetry() = checkNotificationAndOptInPermission()

    override fun onRefresh() = checkNotificationAndOptInPermission()

    /**
     * Sending happens inside launch because send suspends until a collector takes the value.
     */
    override fun onActivateClicked() {
        viewModelScope.launch { _redirection.send(NotificationsPreferencesDestination.DEVICE_SETTINGS) }
    }

    override fun onLinkClicked(link: String) {
        viewModelScope.launch { _redirection.send(NotificationsPreferencesDestination.PRIVACY_POLICY) }
    }

    override fun onUrlClicked(url: String) {
        viewModelScope.launch { _redirection.send(NotificationsPreferencesDestination.LEGAL_SETTINGS) }
    }

    override fun onNotificationSelected(notification: InboxNotificationUiModel) =
        setNotificationAsRead(notification.id)

    override fun onNotificationDeleted(notification: InboxNotificationUiModel) =
        deleteNotification(notification.id)

    /**
     * Collapses only when the opened item is the one currently expanded. Any other expanded item
     * stays as it is.
     */
    override fun onNotificationOpened(item: InboxNotificationUiModel) {
        if (expandedNotification.value?.id == item.id) {
            expandedNotification.value = null
        }
    }

    /**
     * The permission check always runs. The close hit is sent only when a popup was actually
     * showing, so a dismiss with no popup tracks nothing.
     */
    override fun onDismiss() {
        checkNotificationAndOptInPermission()
        viewModelScope.launch {
            if (popupNotification.value != null) {
                popupNotification.value = null
                trackNotificationEvent(InboxTrackingUIModel.NotificationDialogClosed)
            }
        }
    }

    override fun trackNotificationEvent(event: InboxTrackingUIModel) {
        tracker.sendHit(event.mapToTaggingHit())
    }

    /**
     * The tooltip-opened hit is sent before the flag flips, so the hit goes out even if the state
     * is not collected yet.
     */
    override fun showLongPressTooltip() {
        viewModelScope.launch {
            trackNotificationEvent(InboxTrackingUIModel.TooltipOpened)
            isTooltipVisible.value = true
        }
    }

    /**
     * The state exposes this value as currentNotificationDisplayed. It is cleared only in
     * onDismiss.
     */
    fun openNotificationPopup(notification: InboxNotificationUiModel) {
        viewModelScope.launch {
            popupNotification.value = notification
        }
    }

    /**
     * The update use case is called only after the hit is sent and the flag is cleared. A
     * retrieval run after that asks getShowInboxLongPressTooltipUseCase again.
     */
    override fun hideLongPressTooltip() {
        viewModelScope.launch {
            trackNotificationEvent(InboxTrackingUIModel.TooltipClosed)
            isTooltipVisible.value = false
            updateShowInboxLongPressTooltipUseCase()
        }
    }

    /**
     * On success, every list entry with a matching id is copied with isUnread = false. An unknown
     * id leaves the list unchanged. On failure the list is untouched and only the exception is
     * logged.
     */
    fun setNotificationAsRead(notificationId: String) {
        viewModelScope.launch {
            val inboxResult = notificationsManager.readNotification(notificationId)
            if (inboxResult.isSuccess) {
                notifications.value = notifications.value.map {
                    if (it.id == notificationId) {
                        it.copy(isUnread = false)
                    } else {
                        it
                    }
                }
            }
            inboxResult.exceptionOrNull()?.let {
                logger.logSafeE(TAG, "Set notification as read failure", it)
            }
        }
    }

    /**
     * When another item is already open, the state first emits null and then the new item 300 ms
     * later. Passing the item that is already open collapses it and then reopens it.
     * NotificationSwiped is tracked on every call.
     */
    override fun onItemExpanded(item: InboxNotificationUiModel) {
        viewModelScope.launch {
            if (expandedNotification.value != null) {
                expandedNotification.value = null
                delay(delayMillis)
            }
            expandedNotification.value = item
            trackNotificationEvent(InboxTrackingUIModel.NotificationSwiped)
        }
    }

    /**
     * After a successful delete, the code waits 300 ms, then sends the hit, then filters the id
     * out of whichever list is current at that moment. A failed delete keeps the item and logs the
     * error.
     */
    fun deleteNotification(notificationId: String) {
        viewModelScope.launch {
            val result = notificationsManager.deleteNotification(notificationId)
            if (result.isSuccess) {
                delay(delayMillis)
                trackNotificationEvent(InboxTrackingUIModel.NotificationDeleted)
                val updatedList = notifications.value.filter { it.id != notificationId }
                notifications.value = updatedList
            }
            result.exceptionOrNull()?.let {
                logger.logSafeE(TAG, "Notification deletion failure", it)
            }
        }
    }

    /**
     * When either check is false, no fetch happens and the current list, loading and error flags
     * stay as they are.
     */
    fun checkNotificationAndOptInPermission() {
        viewModelScope.launch {
            val context = getApplication<Application>()
            notificationsEnabled.value = NotificationUtils.areNotificationsEnabled(context)
            consentGiven.value = if (getConsentForCustomizationUseCase.isCustomizationConsentGiven()) true else false
            if (notificationsEnabled.value == true && consentGiven.value == true) {
                // The inbox is refreshed only when the manager reports it disabled. The fetch
                // below runs in both cases.
                if (!notificationsManager.isInboxEnabled()) {
                    notificationsManager.refreshInbox()
                }
                retrieveNotificationList(context)
            }
        }
    }

    /**
     * Runs in its own coroutine, so the caller's coroutine finishes without waiting for the fetch.
     */
    private fun retrieveNotificationList(pContext: Context) {
        viewModelScope.launch {
            isLoading.value = true

            val result = notificationsManager.fetchNotifications()

            if (result.isSuccess) {
                // The list is read only after fetchNotifications succeeds, so it reflects that
                // fetch.
                val pagedUiModel = notificationsManager.getNotificationList()
                    .map { content ->

                        val bigPictureUrl =
                            if (content.pushPayload.hasBigPicture()) {
                                // An image URL is resolved only for payloads that report a big
                                // picture. Otherwise imageUrl is null.
                                content.pushPayload.getBigPictureURL(pContext)
                            } else {
                                null
                            }

                        val deeplink: String? =
                            if (content.pushPayload.hasDeeplink()) {
                                content.pushPayload.deeplink
                            } else {
                                null
                            }


                        // A null body becomes an empty string. Title, read state and date are
                        // passed through unchanged.
                        InboxNotificationUiModel(
                            id = content.notificationIdentifier,
                            title = content.title,
                            body = content.body ?: "",
                            imageUrl = bigPictureUrl,
                            deeplink = deeplink,
                            isUnread = content.isUnread,
                            date = content.date
                        )
                    }
                // The error is cleared before the list is published. A success after a failure
                // therefore drops the error state in the same pass.
                hasError.value = false
                isLoading.value = false
                notifications.value = pagedUiModel

                // The tooltip is shown only when the list is non-empty and the preference use case
                // returns true. With three items and a true preference, it appears about 1000 ms
                // later. With zero items, the preference is not read at all.
                val shouldShowLongPressTooltip =
                    pagedUiModel.any() && getShowInboxLongPressTooltipUseCase()

                if (shouldShowLongPressTooltip) {
                    viewModelScope.launch {
                        delay(1000)
                        showLongPressTooltip()
                    }
                }
            }
            // On failure, only the flags change. The list from the previous successful load stays
            // visible underneath the error state.
            if (result.isFailure) {
                hasError.value = true
                isLoading.value = false
            }
        }
    }
}
