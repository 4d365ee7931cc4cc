/*
 * Declares the chat contract. Callers observe events through a shared flow and state through a
 * state flow, and drive the chat pane and the file chooser. The analytics hooks come from
 * ChatTracker.
 */
package com.lanteren.foundation.contracts.chat

import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent
import com.lanteren.foundation.model.domain.model.config.ZenbeRixConfig
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

public interface ChatManager : ChatTracker {

  public val chatEvent: SharedFlow<ChatResponseEvent>

  /**
   * The element type is a star projection, so callers must cast values before they can read them.
   */
  public fun getChatState(): StateFlow<*>

  public fun configure(config: ZenbeRixConfig)

  public fun hideChatPane()

  public fun openFileChooser()

  public fun clearChat()

  public fun cancelFileChooser()

  public fun attachChatPane(marginTop: Int, marginBottom: Int)
}
