package com.lanteren.core.infrastructure.chat.adapter

import com.zenberix.insidewebsdkandroid.InsideClient
import com.zenberix.insidewebsdkandroid.interfaces.InsideChatInterface
import com.lanteren.core.infrastructure.chat.model.ChatEvent
import com.lanteren.core.infrastructure.chat.model.ChatEvent.Companion.toResponseEvent
import com.lanteren.foundation.contracts.link.UrlVerifier
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implements the SDK callback interface and forwards each callback into the shared flows; it owns
 * no state of its own beyond what is injected.
 */
internal class InsideChatAdapter(
    private val linkHelper: UrlVerifier,
    private val isChatAvailable: MutableStateFlow<Boolean>,
    private val chatEvent: MutableSharedFlow<ChatResponseEvent>,
    private val insideClient: InsideClient,
    private val logger: Logger,
) : InsideChatInterface {

    // Chat closed: hide the chat pane and notify the UI
    override fun a() {
        logger.logSafeD(TAG, "onCloseChat")
        insideClient.f()
        // tryEmit does not suspend, so if the shared flow has no buffer room the event is dropped
        // rather than blocking the SDK callback.
        chatEvent.tryEmit(ChatEvent.ChatIsClosing.toResponseEvent())
    }

    // Disconnected from chat: notify and mark the chat as unavailable
    override fun b() {
        logger.logSafeD(TAG, "onDisconnectedToChat")
        // The event maps to UnhandledChatEvent, so the availability flag below is what observers
        // can act on.
        chatEvent.tryEmit(ChatEvent.DisConnectedToChat.toResponseEvent())
        isChatAvailable.value = false
    }

    // Product details requested from the chat
    override fun c(productId: String?, skuId: String?) {
        logger.logSafeD(TAG, "onViewProductDetails: productId: $productId, skuId: $skuId")
        chatEvent.tryEmit(ChatEvent.ViewProductDetails(productId, skuId).toResponseEvent())
    }

    // Permissions requested by the chat
    override fun d(permissionsRequired: Boolean) {
        logger.logSafeD(TAG, "requirePermissions: $permissionsRequired")
        // A false request emits nothing; only the log line records it.
        if (permissionsRequired) {
            chatEvent.tryEmit(ChatEvent.RequirePermissions.toResponseEvent())
        }
    }

    companion object {
        private const val TAG = "InsideChatListener"
    }
}
