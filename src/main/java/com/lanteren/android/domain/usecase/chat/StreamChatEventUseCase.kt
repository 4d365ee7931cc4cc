/*
 * Hands collectors the chat manager's event flow unchanged, with no mapping or filtering, so each
 * subscriber sees whatever the manager emits.
 */
package com.lanteren.android.domain.usecase.chat

import com.lanteren.foundation.contracts.chat.ChatManager
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * Domain-layer wrapper around the underlying [ChatManager] implementation.
 */
class StreamChatEventUseCase @Inject constructor(
    private val chatManager: ChatManager
) {
    fun stream(): Flow<ChatResponseEvent> = chatManager.chatEvent
}
