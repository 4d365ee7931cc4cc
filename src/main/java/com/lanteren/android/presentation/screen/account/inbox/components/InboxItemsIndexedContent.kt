/*
 * Turns a content lambda of index and item into a function of index alone, fetching the item from
 * items on each call.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel

internal class InboxItemsIndexedContent(
    private val content: (Int, InboxNotificationUiModel) -> Any?,
    private val items: List<InboxNotificationUiModel>
) : (Int) -> Any? {

    /**
     * Index must be within items, else the lookup throws.
     */
    override operator fun invoke(index: Int): Any? {
        val item = items[index] // Usa a lista fornecida
        return content(index, item)
    }
}
