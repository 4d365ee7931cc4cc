package com.lanteren.android.domain.usecase.sharedPreferences

import com.lanteren.android.domain.repository.InboxRepository

import javax.inject.Inject

/**
 * Stores that the inbox long press tooltip was shown, through the inbox repository.
 */
class UpdateShowInboxLongPressTooltipUseCase @Inject constructor(private val inboxRepository: InboxRepository) {
    operator fun invoke() = inboxRepository.markInboxRead()
}
