package com.lanteren.android.domain.usecase.sharedPreferences

import com.lanteren.android.domain.repository.InboxRepository

import javax.inject.Inject

/**
 * Reads the stored "show inbox long press tooltip" flag through the inbox repository.
 */
class GetShowInboxLongPressTooltipUseCase @Inject constructor(private val inboxRepository: InboxRepository) {
    operator fun invoke(): Boolean = inboxRepository.hasInboxItems()
}
