/*
 * Previews renderNotificationItem with the read notification mock and the in-app dispatch mock
 * unchanged, with hideDisplayDate passed as false.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.account.inbox.mock.inboxNotificationReadMock
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

internal object InboxNotificationReadPreview {
    /**
     * All five callbacks are no-ops, so interacting with the preview changes nothing.
     */
    val instance: @Composable () -> Unit = {
        renderNotificationItem(
            dispatch = inAppDispatchMock,
            notification = inboxNotificationReadMock,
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
