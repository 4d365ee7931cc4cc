package com.lanteren.foundation.contracts.chat

import com.lanteren.foundation.model.domain.model.chat.ChatProductModel
import com.lanteren.foundation.model.domain.model.chat.ScreenType

/**
 * Analytics hooks for the chat; position arguments give the product's place in the list.
 */
public interface ChatTracker {

  public fun trackChatStarted()

  public fun trackAction(name: String, value: String)

  public fun trackScreenView(screen: ScreenType)

  public fun trackEvent(category: String, action: String, label: String, value: String)

  public fun trackSearch(query: String)

  public fun trackProductView(product: ChatProductModel)

  public fun trackProductClick(product: ChatProductModel, position: Int)

  public fun trackProductAdded(product: ChatProductModel, quantity: Int, position: Int)

  public fun trackProductRemoved(product: ChatProductModel, position: Int)

  public fun trackChatClosed()
}
