/*
 * Lists the analytics events the notification preferences screen can emit, as a closed set so the
 * mapper in NotificationPreferencesTrackingUiModelKt must handle each one in its when expression.
 */
package com.lanteren.android.presentation.screen.options.notifications.models

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Sealed, so adding a subtype forces a new branch in toEventHit or compilation fails.
 */
sealed interface NotificationPreferencesTrackingUiModel {
    /**
     * The four flags are carried here, but toEventHit sends no additional properties, so none of
     * them reach the hit.
     */
    @StabilityInferred(parameters = 1)
    data class NotificationsPreferencesSaveEvent(
        val notifsAll: Boolean,
        val notifsBrand: Boolean,
        val notifsProduct: Boolean,
        val notifyMe: Boolean
    ) : NotificationPreferencesTrackingUiModel

    @StabilityInferred(parameters = 1)
    data object NotificationsPreferencesEntryPointEvent : NotificationPreferencesTrackingUiModel

    @StabilityInferred(parameters = 1)
    data object NotificationsPreferencesSettingsEvent : NotificationPreferencesTrackingUiModel

    @StabilityInferred(parameters = 1)
    data object EnableBackInStock : NotificationPreferencesTrackingUiModel

    @StabilityInferred(parameters = 1)
    data object DisableBackInStock : NotificationPreferencesTrackingUiModel
}
