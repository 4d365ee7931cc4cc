/*
 * Fills a LazyListScope with one row per inbox notification. Row content gets the list, the
 * dispatch value, haptics and the open, dismiss, delete, mark-read and swipe callbacks.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.presentation.callbacks.ActionDispatcher
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

class InboxListItemsBuilder(
    private val notifications: List<InboxNotificationUiModel>,
    private val dispatch: InAppDispatch,
    private val notification: InboxNotificationUiModel,
    private val onOpenClick: (notification: InboxNotificationUiModel) -> Unit,
    private val onDismissClick: (notification: InboxNotificationUiModel) -> Unit,
    private val onDeleteClick: (notification: InboxNotificationUiModel) -> Unit,
    private val onMarkReadClick: (notification: InboxNotificationUiModel) -> Unit,
    private val hapticFeedback: HapticFeedback,
    private val onSwipeDismiss: (InboxNotificationUiModel) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Because the class is a (LazyListScope) -> Unit, an instance can be passed directly as the
     * content lambda of a lazy list.
     */
    override fun invoke(scope: LazyListScope) {
        // LazyListScope.items calls the key, content-type and content objects with each index from
        // 0 until notifications.size, so all three receive the same list the count was taken from.
        // An empty list adds no rows.
        scope.items(
            count = notifications.size,
            key = ItemsIndexedKey(
                ActionDispatcher(7),
                notifications
            ),
            contentType = ItemsIndexedContentType(notifications),
            itemContent = ItemsIndexedContent(
                notifications = notifications,
                dispatch = dispatch,
                notification = notification,
                onOpenClick = onOpenClick,
                onDismissClick = onDismissClick,
                onDeleteClick = onDeleteClick,
                onMarkReadClick = onMarkReadClick,
                hapticFeedback = hapticFeedback,
                onSwipeDismiss = onSwipeDismiss,
                items = notifications,
            )
        )
    }
}
