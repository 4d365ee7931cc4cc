package com.lanteren.android.domain.usecase.chat

import com.lanteren.foundation.contracts.chat.ChatManager
import javax.inject.Inject

/**
 * Domain-layer wrapper around the underlying [ChatManager] implementation.
 */
class HandleChatSystemUseCase @Inject constructor(
    private val chatManager: ChatManager
) {}
