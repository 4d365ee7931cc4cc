/*
 * Maps each index to a null content type; an index outside items still throws from the list lookup
 * before null is returned.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel

internal class InboxItemsIndexedContentType(
    private val items: List<InboxNotificationUiModel>
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? {
        @Suppress("UNUSED_VARIABLE")
        val item = items[index]
        return null
    }
}
