package com.lanteren.android.domain.usecase.sharedPreferences

import com.lanteren.android.domain.repository.InboxRepository

import javax.inject.Inject

/**
 * Has no members, so it only holds the injected inbox repository.
 */
class UpdateShowInboxLongPressTooltipUseCase @Inject constructor(private val inboxRepository: InboxRepository)
