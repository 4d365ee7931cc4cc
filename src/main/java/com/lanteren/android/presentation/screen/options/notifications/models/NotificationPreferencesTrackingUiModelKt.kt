@file:JvmName("NotificationPreferencesTrackingUiModelKt")

package com.lanteren.android.presentation.screen.options.notifications.models

import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.DisableBackInStock
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.EnableBackInStock
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.NotificationsPreferencesEntryPointEvent
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.NotificationsPreferencesSaveEvent
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.NotificationsPreferencesSettingsEvent
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * The when is exhaustive over the sealed interface, so adding a case without a branch here fails
 * to compile.
 */
fun NotificationPreferencesTrackingUiModel.toEventHit(): Hit.EventHit.DefaultEventHit = when (this) {
    is NotificationsPreferencesEntryPointEvent -> Hit.EventHit.DefaultEventHit(
        pageTitle = "LVPass/MyLV/Dashboard/profil",
        eventName = "notifications",
        eventGroup = "MyLV",
        eventCategory = "navigation"
    )

    is NotificationsPreferencesSaveEvent -> Hit.EventHit.DefaultEventHit(
        pageTitle = "LVPass/MyLV/Dashboard/Notifications",
        eventName = "save",
        eventGroup = "MyLV",
        eventCategory = "notifications_consent",
        eventDetails = emptyList()
    )

    is NotificationsPreferencesSettingsEvent -> Hit.EventHit.DefaultEventHit(
        pageTitle = "LVPass/MyLV/Dashboard/Notifications",
        eventName = "settings_device",
        eventGroup = "MyLV",
        eventCategory = "notifications_consent"
    )

    is EnableBackInStock -> Hit.EventHit.DefaultEventHit(
        pageTitle = "LVPass/MyLV/Dashboard/Notifications",
        eventName = "notify_me",
        eventGroup = "back_in_stock",
        eventCategory = "notifications"
    )

    is DisableBackInStock -> Hit.EventHit.DefaultEventHit(
        pageTitle = "LVPass/MyLV/Dashboard/Notifications",
        eventName = "confirm",
        eventGroup = "back_in_stock",
        eventCategory = "notifications"
    )
}
