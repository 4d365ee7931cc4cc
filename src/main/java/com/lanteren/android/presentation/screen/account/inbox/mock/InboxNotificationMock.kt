/*
 * Supplies fixed sample inbox data: one unread and one read notification, plus a long multi-line
 * body string.
 */
package com.lanteren.android.presentation.screen.account.inbox.mock

import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import java.util.Date

/**
 * The two notifications share title, body and null image and deeplink, and differ only in id and
 * isUnread, so together they cover both read states.
 */
val inboxNotificationUnreadMock: InboxNotificationUiModel = InboxNotificationUiModel(
                id = "1",
                title = "Nouveauté Produit",
                body = "The item you returned has been received and we have accepted your request for a refund. Your original method of payment will be credited with the full purchase price within 14 days",
                imageUrl = null,
                isUnread = true,
                deeplink = null,
                date = Date()
            )

/**
 * Each date is the time at which these top-level values are first initialized, not a fixed moment,
 * so anything that depends on it changes between runs.
 */
val inboxNotificationReadMock: InboxNotificationUiModel = InboxNotificationUiModel(
                id = "2",
                title = "Nouveauté Produit",
                body = "The item you returned has been received and we have accepted your request for a refund. Your original method of payment will be credited with the full purchase price within 14 days",
                imageUrl = null,
                isUnread = false,
                deeplink = null,
                date = Date()
            )

/**
 * A ten-line body joined by newline characters, much longer than the single-paragraph body of the
 * notifications above.
 */
val reallyLongBodyMock: String =
    "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla nec odio nec nunc lacinia fermentum.\nNullam nec nunc lacinia fermentum. Nullam nec nunc lacinia fermentum. Nullam nec nunc lacinia fermentum.\nLorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla nec odio nec nunc lacinia fermentum.\nNullam nec nunc lacinia fermentum. Nullam nec nunc lacinia fermentum. Nullam nec nunc lacinia fermentum.\nLorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla nec odio nec nunc lacinia fermentum.\nNullam nec nunc lacinia fermentum. Nullam nec nunc lacinia fermentum. Nullam nec nunc lacinia fermentum.\nLorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla nec odio nec nunc lacinia fermentum.\nNullam nec nunc lacinia fermentum. Nullam nec nunc lacinia fermentum. Nullam nec nunc lacinia fermentum.\nLorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla nec odio nec nunc lacinia fermentum.\nNullam nec nunc lacinia fermentum. Nullam nec nunc lacinia fermentum. Nullam nec nunc lacinia fermentum."
