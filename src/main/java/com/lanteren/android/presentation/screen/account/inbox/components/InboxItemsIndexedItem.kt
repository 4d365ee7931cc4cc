/*
 * Renders one inbox row for an index: it picks the item from items, marks it opened when its id
 * matches selectedModel, and hands renderNotificationItem callbacks that close over that item, so
 * callers only supply handlers taking a model or an id. Long presses play haptic feedback before
 * the handler runs.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

internal class InboxItemsIndexedItem(
    private val items: List<InboxNotificationUiModel>,
    private val dispatch: InAppDispatch,
    private val selectedModel: InboxNotificationUiModel?,
    private val onPrimaryAction: (InboxNotificationUiModel) -> Unit,
    private val onSecondaryAction: (InboxNotificationUiModel) -> Unit,
    private val onRemoveId: (String) -> Unit,
    private val onSwipeDismiss: (InboxNotificationUiModel) -> Unit,
    private val feedback: HapticFeedback,
    private val onItemLongPress: (InboxNotificationUiModel) -> Unit,
    private val notifications: List<InboxNotificationUiModel>
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // A null selectedModel makes the right side null, so no row is opened.
        val isOpened = item.id == selectedModel?.id
        renderNotificationItem(
            dispatch = dispatch,
            item = item,
            isOpened = isOpened,
            onMarkAsRead = { onPrimaryAction(item) },
            onDeleteItem = { onSecondaryAction(item) },
            onRemove = { onRemoveId(item.id) },
            onSwipeDismiss = onSwipeDismiss,
            onItemLongPress = { clickedItem ->
                // Feedback háptico ao pressionar longamente
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onItemLongPress(clickedItem)
            },
            isLastItem = index == notifications.size - 1
        )
    }
}
