package com.lanteren.android.domain.usecase.sharedPreferences

import com.lanteren.android.domain.repository.InboxRepository

import javax.inject.Inject

/**
 * Whether the inbox long press tooltip shows: the inbox repository holds no tooltip flag of its
 * own, so this reads its unread-items flag.
 */
class GetShowInboxLongPressTooltipUseCase @Inject constructor(private val inboxRepository: InboxRepository) {
    operator fun invoke(): Boolean = inboxRepository.hasInboxItems()
}
