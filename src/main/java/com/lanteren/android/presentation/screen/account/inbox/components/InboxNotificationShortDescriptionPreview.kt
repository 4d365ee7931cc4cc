/*
 * Previews renderNotificationItem with the unread notification mock whose body is replaced by a
 * short string, so the row is drawn with brief body text.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.account.inbox.mock.inboxNotificationUnreadMock
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

internal object InboxNotificationShortDescriptionPreview {
    /**
     * copy keeps every other field of the unread mock, the callbacks are empty and hideDisplayDate
     * is false.
     */
    val instance: @Composable () -> Unit = {
        renderNotificationItem(
            dispatch = inAppDispatchMock,
            notification = inboxNotificationUnreadMock.copy(body = "Short description"),
            false,
            {},
            {},
            {},
            {},
            {},
            hideDisplayDate = false,
        )
    }
}
