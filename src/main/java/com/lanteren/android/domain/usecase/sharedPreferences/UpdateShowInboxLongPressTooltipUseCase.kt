package com.lanteren.android.domain.usecase.sharedPreferences

import com.lanteren.android.domain.repository.InboxRepository

import javax.inject.Inject

/**
 * Marks the tooltip as seen by marking the inbox read, the flag the tooltip check reads.
 */
class UpdateShowInboxLongPressTooltipUseCase @Inject constructor(private val inboxRepository: InboxRepository) {
    operator fun invoke() = inboxRepository.markInboxRead()
}
