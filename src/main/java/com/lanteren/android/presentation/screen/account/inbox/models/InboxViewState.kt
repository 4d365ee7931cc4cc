/*
 * Describes the inbox screen's state as one immutable value, so any change is made by copying it
 * with new field values.
 */
package com.lanteren.android.presentation.screen.account.inbox.models

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Only inAppDispatch must be supplied; every other field defaults to not loading, no error, an
 * empty list, and nothing shown, revealed or enabled.
 */
data class InboxViewState (
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val notificationList: List<InboxNotificationUiModel> = emptyList(),
    val currentNotificationDisplayed: InboxNotificationUiModel? = null,
    val areNotificationsEnabled: Boolean = false,
    val isUserOptInToCustomization: Boolean = false,
    val revealedItem: InboxNotificationUiModel? = null,
    val showLongPressTooltip: Boolean = false,
)
