package com.lanteren.android.domain.repository

/**
 * Contract for providing data for Inbox.
 */
interface InboxRepository {

    /**
     * Mark the inbox as already read so the inbox banner is not displayed.
     */
    fun markInboxRead()

    /**
     * Check if there are unread item or not the inbox.
     *
     * @return True if there are unread items in the inbox, otherwise false.
     */
    fun hasInboxItems(): Boolean
}
