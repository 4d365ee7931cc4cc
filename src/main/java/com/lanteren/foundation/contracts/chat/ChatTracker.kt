/*
 * Declares analytics hooks for the chat: start and close, screen views, user identity, categories,
 * product views, cart changes and completed orders. It holds no state and requires no call order.
 * ChatManager extends it, so one object serves both roles.
 */
package com.lanteren.foundation.contracts.chat

import com.lanteren.foundation.model.domain.model.chat.ChatProductModel
import com.lanteren.foundation.model.domain.model.chat.ScreenType

/**
 * Analytics hooks for the chat.
 */
public interface ChatTracker {

  public fun trackChatStarted()

  public fun trackCategory(category: String, url: String)

  public fun trackScreenView(screenType: ScreenType)

  public fun trackUser(userId: String, userName: String, userEmail: String, language: String)

  public fun completeOrder(orderId: String)

  public fun trackProductView(product: ChatProductModel)

  public fun removeItem(product: ChatProductModel, quantity: Int)

  public fun updateItem(product: ChatProductModel, quantity: Int, total: Int)

  public fun addItem(product: ChatProductModel, total: Int)

  public fun trackChatClosed()
}
