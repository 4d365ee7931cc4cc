/*
 * Previews one inbox row through renderNotificationItem using the read notification mock with its
 * title set to null and a replacement body, so the row is drawn without a title.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.account.inbox.mock.inboxNotificationReadMock
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

internal object InboxNotificationNoTitlePreview {
    /**
     * copy keeps every other field of the read mock, and the five callbacks are empty lambdas, so
     * taps in the preview do nothing.
     */
    val instance: @Composable () -> Unit = {
        renderNotificationItem(
            dispatch = inAppDispatchMock,
            notification = inboxNotificationReadMock.copy(title = null, body = "Notification with no title"),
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
