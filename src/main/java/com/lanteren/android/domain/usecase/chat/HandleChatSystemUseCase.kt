package com.lanteren.android.domain.usecase.chat

import com.lanteren.foundation.contracts.chat.ChatManager
import com.lanteren.foundation.model.domain.model.config.ZenbeRixConfig
import javax.inject.Inject

/**
 * Domain-layer wrapper around the underlying [ChatManager] implementation.
 */
class HandleChatSystemUseCase @Inject constructor(
    private val chatManager: ChatManager
) {
    /** Loads the chat page with the app config's chat settings. */
    fun start(config: ZenbeRixConfig) = chatManager.configure(config)

    /** Shows the chat pane between the given top and bottom margins. */
    fun open(top: Int, bottom: Int) = chatManager.attachChatPane(top, bottom)

    /** Hides the chat pane. */
    fun close() = chatManager.hideChatPane()
}
