/*
 * Holds the notification preferences screen state: at most one row per preference type, plus the
 * system notification, customization opt-in, back in stock and loading flags.
 */
package com.lanteren.android.presentation.screen.options.notifications.models

import androidx.compose.runtime.internal.StabilityInferred

import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType

/**
 * By default every flag is enabled and there are no rows.
 */
@StabilityInferred(parameters = 0)
data class NotificationsPreferencesViewState(
    val preferences: Map<NotificationPreferenceType, NotificationsPreference> = emptyMap(),
    val isNotificationsEnabled: Boolean = true,
    val isUserOptInToCustomization: Boolean = true,
    val isNotifyMeEnabled: Boolean = true,
    val isLoading: Boolean = false
)
