/*
 * Previews renderNotificationItem with the unread notification mock as it is, paired with the
 * in-app dispatch mock and empty callbacks.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.account.inbox.mock.inboxNotificationUnreadMock
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

internal object InboxNotificationUnreadPreview {
    /**
     * The other arguments match the read preview, so the notification mock is the only input that
     * differs between the two.
     */
    val instance: @Composable () -> Unit = {
        renderNotificationItem(
            dispatch = inAppDispatchMock,
            notification = inboxNotificationUnreadMock,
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
