package com.lanteren.android.domain.usecase.chat

import com.lanteren.foundation.contracts.chat.ChatManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * Domain-layer wrapper around the underlying [ChatManager] implementation.
 */
class IsChatEnabledUseCase @Inject constructor(
    private val chatManager: ChatManager
) {
    // The manager's chat state is true while the chat can take a conversation.
    fun stream(): Flow<Boolean> = chatManager.getChatState().map { it == true }
}
