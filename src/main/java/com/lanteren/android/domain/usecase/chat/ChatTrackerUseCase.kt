package com.lanteren.android.domain.usecase.chat

import com.lanteren.foundation.contracts.chat.ChatTracker
import javax.inject.Inject

/**
 * Domain-layer wrapper around the underlying [ChatTracker] implementation.
 */
class ChatTrackerUseCase @Inject constructor(
    val chatTracker: ChatTracker
) {}
