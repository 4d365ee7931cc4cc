/*
 * Turns each tracking event into a fixed analytics event hit, with screen, action, label and
 * category chosen per event. The JvmName annotation fixes the name of the generated facade class
 * that Java callers use.
 */
@file:JvmName("NotificationPreferencesTrackingUiModelKt")

package com.lanteren.android.presentation.screen.options.notifications.models

import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.DisableBackInStock
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.EnableBackInStock
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.NotificationsPreferencesEntryPointEvent
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.NotificationsPreferencesSaveEvent
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.NotificationsPreferencesSettingsEvent
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * Exhaustive over the sealed interface with no else branch, so each subtype yields exactly one
 * hit. The entry point event alone uses the profile dashboard screen and the navigation category.
 * Save and settings share the notifications_consent category. Enabling and disabling back in stock
 * share the back_in_stock label and differ only in action, notify_me versus confirm. Every branch
 * builds a new hit from constants, so the flags carried by a save event never change the result.
 */
fun NotificationPreferencesTrackingUiModel.toEventHit(): Hit.EventHit.DefaultEventHit = when (this) {
    is NotificationsPreferencesEntryPointEvent -> Hit.EventHit.DefaultEventHit(
        eventScreen = "LVPass/MyLV/Dashboard/profil",
        eventAction = "notifications",
        eventLabel = "MyLV",
        eventCategory = "navigation"
    )

    is NotificationsPreferencesSaveEvent -> Hit.EventHit.DefaultEventHit(
        eventScreen = "LVPass/MyLV/Dashboard/Notifications",
        eventAction = "save",
        eventLabel = "MyLV",
        eventCategory = "notifications_consent"
    )

    is NotificationsPreferencesSettingsEvent -> Hit.EventHit.DefaultEventHit(
        eventScreen = "LVPass/MyLV/Dashboard/Notifications",
        eventAction = "settings_device",
        eventLabel = "MyLV",
        eventCategory = "notifications_consent"
    )

    is EnableBackInStock -> Hit.EventHit.DefaultEventHit(
        eventScreen = "LVPass/MyLV/Dashboard/Notifications",
        eventAction = "notify_me",
        eventLabel = "back_in_stock",
        eventCategory = "notifications"
    )

    is DisableBackInStock -> Hit.EventHit.DefaultEventHit(
        eventScreen = "LVPass/MyLV/Dashboard/Notifications",
        eventAction = "confirm",
        eventLabel = "back_in_stock",
        eventCategory = "notifications"
    )
}
