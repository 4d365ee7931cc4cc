/*
 * Immutable UI record for one inbox notification; title, imageUrl and deeplink may be null, and
 * isUnread marks the unread state.
 */
package com.lanteren.android.presentation.screen.account.inbox.models

import androidx.compose.runtime.internal.StabilityInferred
import java.util.Date

@StabilityInferred(parameters = 0)
data class InboxNotificationUiModel(
    val id: String,
    val title: String?,
    val body: String,
    val imageUrl: String?,
    val deeplink: String?,
    val isUnread: Boolean,
    val date: Date,
)
