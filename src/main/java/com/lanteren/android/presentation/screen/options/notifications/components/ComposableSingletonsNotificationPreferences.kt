package com.lanteren.android.presentation.screen.options.notifications.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreference
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import com.lanteren.foundation.resources.phrase.CoreR

// List item with the notifications intro text collapsed to four lines
val notificationIntroHeaderItem: @Composable LazyItemScope.() -> Unit = {
    ExpandableHeader(
        text = stringResource(CoreR.string.notif_intro_text),
        numberOfLinesToCollapse = 4,
        expandedText = stringResource(CoreR.string.read_more),
        collapsedText = stringResource(CoreR.string.read_less)
    )
}

// Sample preferences list with a single notify-me preference
val notificationPreferencesSample: @Composable () -> Unit = {
    NotificationPreferences(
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
        openLink = {}
    )
}
