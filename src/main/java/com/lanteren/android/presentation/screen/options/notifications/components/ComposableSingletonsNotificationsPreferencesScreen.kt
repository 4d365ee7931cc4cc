package com.lanteren.android.presentation.screen.options.notifications.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreference
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import com.lanteren.foundation.resources.phrase.CoreR

// Sample screen with a single notify-me preference
val notificationsPreferencesScreenSample: @Composable () -> Unit = {
    NotificationsPreferencesScreen(
        viewState = NotificationsPreferencesViewState(
            preferencesToDisplay = mapOf(
                NotificationPreferenceType.NOTIFY_ME to NotificationsPreference(
                    title = CoreR.string.notif_notify_me_title,
                    description = CoreR.string.notif_notify_me_description,
                    toggleOn = false,
                    false,
                )
            ),
            isLoading = false,
            isLayoutError = false
        ),
        updatePreference = { _, _ -> },
        openLink = {},
        backNavAction = {},
        retry = {}
    )
}
