/*
 * Runs a notification opt-in flow that walks the user through up to three bottom sheets in turn:
 * customisation consent, the device notification permission, and the notify-me communication
 * preference. Each entry point picks the first unmet step, and onPositiveClickBottomSheet moves
 * the flow forward according to the sheet currently showing. Four MutableStateFlows are combined
 * into viewState. Two one-shot outputs sit beside it: shouldRequestNotificationsPermission asks
 * collectors to run the system permission request, and a rendezvous channel delivers true when the
 * flow finishes. Consent and device-notification status are read once at construction and
 * afterwards change only through this class's own setters.
 */
package com.lanteren.android.presentation.screen.permissions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.account.notifications.GetNotificationsPreferencesUseCase
import com.lanteren.android.domain.usecase.account.notifications.SaveNotificationsPreferencesUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.permissions.ShouldRequestNotificationsPermissionUseCase
import com.lanteren.android.domain.usecase.privacy.GetConsentForCustomisationTrackerUseCase
import com.lanteren.android.domain.usecase.privacy.UpdateConsentForCustomisationTrackerUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesTracker
import com.lanteren.android.presentation.screen.permissions.models.NotificationType
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.permissions.models.PermissionsTrackingUIModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.android.presentation.utils.NotificationUtils
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.dispatch.isSpecialRegion
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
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
import kotlinx.coroutines.launch

@HiltViewModel
class PermissionsViewModelImpl @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val shouldRequestPermissionUseCase: ShouldRequestNotificationsPermissionUseCase,
    getConsentForCustomisationTrackerUseCase: GetConsentForCustomisationTrackerUseCase,
    private val updateConsentUseCase: UpdateConsentForCustomisationTrackerUseCase,
    private val notificationsPreferencesTracker: NotificationsPreferencesTracker,
    private val getPreferencesUseCase: GetNotificationsPreferencesUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val savePreferencesUseCase: SaveNotificationsPreferencesUseCase
) : AndroidViewModel(application), PermissionsViewModel {

    /**
     * Falls back to UNKNOWN when the saved state has no value under this key.
     */
    private val notificationType: NotificationType =
        savedStateHandle.get<NotificationType>("RUN_TIME_NOTIFICATION_TYPE")
            ?: NotificationType.UNKNOWN
    /**
     * The sheet currently on screen, with None.EMPTY meaning no sheet; onPositiveClickBottomSheet
     * branches on this value, so it must hold the sheet the user actually tapped.
     */
    private val bottomSheetState = MutableStateFlow<PermissionsBottomSheet>(PermissionsBottomSheet.None.EMPTY)
    /**
     * Becomes true in setNotificationPromptShown and is not re-read from the system after init, so
     * a permission revoked while the screen is open is not seen here.
     */
    private val deviceNotificationsEnabled = MutableStateFlow(false)
    private val consentGiven = MutableStateFlow(false)
    /**
     * Set by onNotificationsPermissionGranted and cleared only in the finishing branch of
     * setNotificationPromptShown.
     */
    private val requestPending = MutableStateFlow(false)

    // ==========================
    // Combined UI State
    // ==========================
    override val viewState: StateFlow<PermissionsUiModel> =
        combine(bottomSheetState, deviceNotificationsEnabled, consentGiven, requestPending) {
                sheetState,
                deviceNotifications,
                consentGiven,
                requestPending,
            ->
            PermissionsUiModel(sheetState, false, deviceNotifications, consentGiven, requestPending)
        }.stateIn(viewModelScope, SharingStarted.Lazily, PermissionsUiModel())

    /**
     * With replay 0, a value emitted while nobody collects is dropped; the one-slot buffer lets
     * emit return without waiting for a slow collector.
     */
    private val _shouldRequestNotificationsPermission = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    override val shouldRequestNotificationsPermission: SharedFlow<Boolean> =
        _shouldRequestNotificationsPermission.asSharedFlow()

    /**
     * A rendezvous channel: each send suspends until one receiver takes the value, and each value
     * reaches only one receiver. The receive in requestPermissionsWithCallback and collectors of
     * getPermissionEvents compete for the same values.
     */
    private val _permissionEvents = Channel<Boolean>()

    init {
        val dispatch = requireUserInAppDispatchUseCase()

        // Consent counts as given outside a special region, and in a special region only when
        // the customisation tracker is consented. It is read once here and is never re-read later.
        consentGiven.value =
            !dispatch.isSpecialRegion() || getConsentForCustomisationTrackerUseCase.isCustomisationTrackerConsented()

        deviceNotificationsEnabled.value = NotificationUtils.areNotificationsEnabled(application)
    }

    /**
     * Marks device notifications as enabled whatever the prompt outcome. With promptShown = true
     * and NOTIFY_ME not stored as true, it moves on to the communication sheet; in every other
     * case, for example promptShown = false, it finishes the flow and clears requestPending.
     */
    override fun setNotificationPromptShown(promptShown: Boolean) {
        deviceNotificationsEnabled.value = true
        if (shouldShowCommunicationSheet(promptShown)) {
            bottomSheetState.value = PermissionsBottomSheet.AllowCommunicationBottomSheet()
        } else {
            updateNotificationState()
            closeBottomSheetAndSendResult()
            requestPending.value = false
        }
    }

    /**
     * Hides the sheet without sending a result, so anything waiting on the permission channel
     * keeps waiting.
     */
    override fun dismiss() {
        bottomSheetState.value = PermissionsBottomSheet.None.EMPTY
    }

    /**
     * Moves the flow forward from the sheet that is showing; taps while no sheet is shown are
     * ignored.
     */
    override fun onPositiveClickBottomSheet(contextPermission: PermissionContext) {
        when (bottomSheetState.value) {
            is PermissionsBottomSheet.CookiesAcceptanceBottomSheet -> {
                trackPermissionEvent(PermissionsTrackingUIModel.CustomizationEnabled(contextPermission))
                viewModelScope.launch {

                    // Consent is stored before consentGiven flips, so the UI shows consent as
                    // given only after the update call has returned.
                    updateConsentUseCase.invoke(Consent.CustomisationConsent(ConsentValue.GIVEN))
                    consentGiven.value = true

                    // Rebuilds a map of exactly three keys from the stored preferences; a missing
                    // key is saved as false, and no other keys are carried over.
                    val notificationsPreferences = getPreferencesUseCase.run()
                    val preference = mapOf(
                        NotificationPreferenceType.BRAND_COMMUNICATION to
                            (notificationsPreferences[NotificationPreferenceType.BRAND_COMMUNICATION] ?: false),
                        NotificationPreferenceType.PRODUCT_ORIENTED_COMMUNICATION to (
                            notificationsPreferences[NotificationPreferenceType.PRODUCT_ORIENTED_COMMUNICATION]
                                ?: false
                            ),
                        NotificationPreferenceType.NOTIFY_ME to
                            (notificationsPreferences[NotificationPreferenceType.NOTIFY_ME] ?: false)
                    )
                    savePreferencesUseCase(
                        preference
                    )
                    NotificationsPreferencesTracker.updateOptins(
                        preference
                    )

                    // After consent, the flow either continues to the communication step or to the
                    // device-permission sheet, depending on the status captured at init or set by
                    // setNotificationPromptShown.
                    if (deviceNotificationsEnabled.value)
                    {
                        // Only the BackInStock context can lead to the communication sheet here;
                        // other contexts finish at once.
                        if (shouldShowCommunicationSheet(contextPermission == PermissionContext.BackInStock)) {
                            bottomSheetState.value = PermissionsBottomSheet.AllowCommunicationBottomSheet()
                        } else {
                            updateNotificationState()
                            closeBottomSheetAndSendResult()
                        }
                    } else {
                        // forceRequest is always true on this path, because this branch is reached
                        // only when device notifications are off.
                        val shouldRequestPermission = shouldRequestPermissionUseCase.shouldRequest(
                            isCalledFromUserAction = false,
                            forceRequest = !deviceNotificationsEnabled.value
                        )

                        if (shouldRequestPermission) {
                            bottomSheetState.value = PermissionsBottomSheet.AllowDeviceNotificationsPermissionsBottomSheet()
                        } else {
                            // If the use case declines, the sheet closes with no result sent on
                            // the permission channel.
                            dismiss()
                        }
                    }
                }
            }
            is PermissionsBottomSheet.AllowDeviceNotificationsPermissionsBottomSheet -> {
                viewModelScope.launch {
                    trackPermissionEvent(
                        PermissionsTrackingUIModel.EnableDeviceNotifications(contextPermission)
                    )

                    // Suspends only if the one-slot buffer is full while a collector is still
                    // busy.
                    _shouldRequestNotificationsPermission.emit(true)
                }
            }
            is PermissionsBottomSheet.AllowCommunicationBottomSheet -> {
                // Unlike the consent branch, this runs directly in the caller's thread rather than
                // in a coroutine.
                trackPermissionEvent(
                    PermissionsTrackingUIModel.NotifyMeEnabled
                )

                val notificationsPreferences = getPreferencesUseCase.run()
                // NOTIFY_ME is forced to true, while the other two preferences keep their stored
                // values, or false when absent.
                val preference = mapOf(
                    NotificationPreferenceType.BRAND_COMMUNICATION to
                        (notificationsPreferences[NotificationPreferenceType.BRAND_COMMUNICATION]
                            ?: false),
                    NotificationPreferenceType.PRODUCT_ORIENTED_COMMUNICATION to
                        (
                            notificationsPreferences[NotificationPreferenceType
                                .PRODUCT_ORIENTED_COMMUNICATION
                            ]
                                ?: false
                            ),
                    NotificationPreferenceType.NOTIFY_ME to
                        true
                )
                savePreferencesUseCase(
                    preference
                )
                NotificationsPreferencesTracker.updateOptins(
                    preference
                )

                updateNotificationState()
                closeBottomSheetAndSendResult()
            }
            else -> Unit
        }
    }

    override fun requestPermissions(context: PermissionContext) {
        // Maps the context to the back-in-stock flag, which controls whether the communication
        // sheet can be offered.
        onNotificationButtonClick(context == PermissionContext.BackInStock, {})
    }

    /**
     * Starts the flow and hands the next permission event to the callback. Only true is ever sent,
     * so the callback gets true. If the flow ends through dismiss instead, the coroutine stays
     * suspended until viewModelScope is cancelled.
     */
    override fun requestPermissionsWithCallback(isFromAloomaScan: Boolean, dismiss: (Boolean) -> Unit) {
        onActivateNotificationsClicked()
        viewModelScope.launch { dismiss(_permissionEvents.receive()) }
    }

    override fun onPermissionDenied() {
        dismiss()
    }

    /**
     * Only marks the request as pending; deviceNotificationsEnabled changes later, in
     * setNotificationPromptShown.
     */
    override fun onNotificationsPermissionGranted() {
        requestPending.value = true
    }

    /**
     * Works like onNotificationButtonClick but has no communication step: once consent and device
     * notifications are in place it finishes at once, and its sheets use their default constructor
     * arguments.
     */
    override fun onActivateNotificationsClicked() {
        // The sheet is cleared at once, outside the coroutine, so the finishing branch does not
        // leave an old sheet showing.
        bottomSheetState.value = PermissionsBottomSheet.None.EMPTY
        viewModelScope.launch {
            if (!consentGiven.value) {
                bottomSheetState.value = PermissionsBottomSheet.CookiesAcceptanceBottomSheet()
            } else if (!deviceNotificationsEnabled.value) {
                bottomSheetState.value =
                    PermissionsBottomSheet.AllowDeviceNotificationsPermissionsBottomSheet()
            } else {
                updateNotificationState()
                closeBottomSheetAndSendResult()
            }
        }
    }

    override fun onSettingsOpened() {
        dismiss()
    }

    override fun onNotificationButtonClick(
        isFromBackInStock: Boolean,
        openBottomSheetCallback: () -> Unit
    ) {
        bottomSheetState.value = PermissionsBottomSheet.None.EMPTY

        viewModelScope.launch {
            // Order matters: the first unmet step wins. For example, with consent given and device
            // notifications off, the device sheet is shown even when NOTIFY_ME is unset.
            when {
                !consentGiven.value -> {
                    bottomSheetState.value =
                        PermissionsBottomSheet.CookiesAcceptanceBottomSheet(isFromBackInStock)
                }
                !deviceNotificationsEnabled.value -> {
                    bottomSheetState.value =
                        PermissionsBottomSheet.AllowDeviceNotificationsPermissionsBottomSheet(
                            isFromBackInStock,
                        )
                }
                shouldShowCommunicationSheet(isFromBackInStock) -> {
                    bottomSheetState.value =
                        PermissionsBottomSheet.AllowCommunicationBottomSheet(isFromBackInStock)
                }
                else -> {
                    updateNotificationState()
                    closeBottomSheetAndSendResult()
                }
            }
        }
    }

    /**
     * True only when the flag is true and NOTIFY_ME is not stored as true. A missing key reads as
     * null, so for example an empty map with promptShown = true shows the sheet.
     */
    private fun shouldShowCommunicationSheet(promptShown: Boolean): Boolean {
        val notifyMePreference = getPreferencesUseCase.run()[NotificationPreferenceType.NOTIFY_ME]
        return notifyMePreference != true && promptShown
    }

    private fun updateNotificationState() {
        viewModelScope.launch {
            when (notificationType) {
                NotificationType.SHOP -> Unit
                else -> Unit
            }
        }
    }

    override fun getPermissionEvents(): Flow<Boolean> = _permissionEvents.receiveAsFlow()

    /**
     * Runs in a coroutine because send on the rendezvous channel suspends until a receiver takes
     * the value. The sheet is cleared first, so it hides even when nobody receives.
     */
    private fun closeBottomSheetAndSendResult() {
        viewModelScope.launch {
            bottomSheetState.value = PermissionsBottomSheet.None.EMPTY
            _permissionEvents.send(true)
        }
    }

    /**
     * Builds one analytics hit from the tracking model and the permission context, then sends it.
     * Only the Inbox context uses the Inbox category. NotifyMeEnabled carries no context and
     * always reports the back_in_stock screen with the accept_disable action.
     */
    private fun trackPermissionEvent(permissionsTrackingUIModel: PermissionsTrackingUIModel) {
        val hit = when (permissionsTrackingUIModel) {
            is PermissionsTrackingUIModel.CustomizationEnabled -> {
                when (permissionsTrackingUIModel.contextPermission) {
                    PermissionContext.Feed -> {
                        Hit.EventHit.DefaultEventHit(
                            eventCategory = "MemberHub/Consent/Notifications",
                            eventAction = "accept_perso",
                            eventScreen = "explore",
                            eventLabel = "notify_me"
                        )
                    }
                    PermissionContext.Immersive -> {
                        Hit.EventHit.DefaultEventHit(
                            eventCategory = "MemberHub/Consent/Notifications",
                            eventAction = "accept_perso",
                            eventScreen = "fashion_show_article",
                            eventLabel = "notify_me"
                        )
                    }
                    PermissionContext.BackInStock -> {
                        Hit.EventHit.DefaultEventHit(
                            eventCategory = "MemberHub/Consent/Notifications",
                            eventAction = "accept_perso",
                            eventScreen = "back_in_stock",
                            eventLabel = "notify_me"
                        )
                    }
                    PermissionContext.Inbox -> {
                        Hit.EventHit.DefaultEventHit(
                            eventCategory = "MemberHub/Consent/Inbox",
                            eventAction = "accept_perso",
                            eventScreen = "inbox",
                            eventLabel = "notify_me"
                        )
                    }
                    PermissionContext.Portal -> {
                        Hit.EventHit.DefaultEventHit(
                            eventCategory = "MemberHub/Consent/Notifications",
                            eventAction = "accept_perso",
                            eventScreen = "portal",
                            eventLabel = "notify_me"
                        )
                    }
                }
            }
            is PermissionsTrackingUIModel.EnableDeviceNotifications -> {
                when (permissionsTrackingUIModel.contextPermission) {
                    PermissionContext.Feed -> {
                        Hit.EventHit.DefaultEventHit(
                            eventCategory = "MemberHub/Consent/Notifications",
                            eventAction = "activate",
                            eventScreen = "explore",
                            eventLabel = "notify_me"
                        )
                    }
                    PermissionContext.Immersive -> {
                        Hit.EventHit.DefaultEventHit(
                            eventCategory = "MemberHub/Consent/Notifications",
                            eventAction = "activate",
                            eventScreen = "fashion_show_article",
                            eventLabel = "notify_me"
                        )
                    }
                    PermissionContext.BackInStock -> {
                        Hit.EventHit.DefaultEventHit(
                            eventCategory = "MemberHub/Consent/Notifications",
                            eventAction = "activate",
                            eventScreen = "back_in_stock",
                            eventLabel = "notify_me"
                        )
                    }
                    PermissionContext.Inbox -> {
                        Hit.EventHit.DefaultEventHit(
                            eventCategory = "MemberHub/Consent/Inbox",
                            eventAction = "activate",
                            eventScreen = "inbox",
                            eventLabel = "notify_me"
                        )
                    }
                    PermissionContext.Portal -> {
                        Hit.EventHit.DefaultEventHit(
                            eventCategory = "MemberHub/Consent/Notifications",
                            eventAction = "activate",
                            eventScreen = "portal",
                            eventLabel = "notify_me"
                        )
                    }
                }
            }
            is PermissionsTrackingUIModel.NotifyMeEnabled -> {
                Hit.EventHit.DefaultEventHit(
                    eventCategory = "MemberHub/Consent/Notifications",
                    eventAction = "accept_disable",
                    eventScreen = "back_in_stock",
                    eventLabel = "notify_me"
                )
            }
        }

        // Exactly one hit is sent for each call, because every branch of the when yields a hit.
        analyticsTracker.sendHit(hit)
    }

    private companion object
}
