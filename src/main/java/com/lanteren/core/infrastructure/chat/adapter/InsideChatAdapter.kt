/*
 * Turns the chat SDK's InsideChatInterface callbacks into the app's reactive chat state. Each
 * callback wraps its data in a ChatEvent, converts it with toResponseEvent and pushes the
 * resulting ChatResponseEvent onto the chatEvent flow, which the flow's collectors observe.
 * Availability goes into the isChatAvailable state flow instead, and this class writes it from
 * onChatAvailable, onChatUnavailable and disconnectFromChat. Both flows and the InsideClient come
 * from the caller and are shared with it.
 */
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
 * Every emit uses tryEmit, which never suspends the callback. Its Boolean result is ignored, so an
 * event the flow cannot take at once is dropped rather than queued.
 */
internal class InsideChatAdapter(
    val linkHelper: UrlVerifier,
    private val isChatAvailable: MutableStateFlow<Boolean>,
    private val chatEvent: MutableSharedFlow<ChatResponseEvent>,
    private val insideClient: InsideClient,
    val logger: Logger,
) : InsideChatInterface {

    // Chat closed: hide the chat pane and notify the UI
    override fun onChatClosing() {
        logger.logSafeD(TAG, "onCloseChat")
        // The pane is hidden before the closing notification is emitted.
        insideClient.hideChatPane()
        chatEvent.tryEmit(ChatEvent.ChatIsClosing.toResponseEvent())
    }

    // Disconnected from chat: notify and mark the chat as unavailable
    override fun disconnectFromChat() {
        logger.logSafeD(TAG, "onDisconnectedToChat")
        // DisConnectedToChat maps to UnhandledChatEvent. Collectors see the disconnect itself
        // through isChatAvailable turning false.
        chatEvent.tryEmit(ChatEvent.DisConnectedToChat.toResponseEvent())
        isChatAvailable.value = false
    }

    // Product details requested from the chat
    override fun viewProductDetails(productId: String?, skuId: String?) {
        logger.logSafeD(TAG, "onViewProductDetails: productId: $productId, skuId: $skuId")
        // ViewProductDetails maps to UnhandledChatEvent, so productId and skuId reach only the
        // log.
        chatEvent.tryEmit(ChatEvent.ViewProductDetails(productId, skuId).toResponseEvent())
    }

    // Permissions requested by the chat
    override fun requirePermissions(permissionsRequired: Boolean) {
        logger.logSafeD(TAG, "requirePermissions: $permissionsRequired")
        // A false request is only logged. Only true emits AppShouldAskForPermissions.
        if (permissionsRequired) {
            chatEvent.tryEmit(ChatEvent.RequirePermissions.toResponseEvent())
        }
    }

    // Url taps, classified by InsideClient
    fun onChatEvent(event: ChatEvent) {
        // The event goes through the same mapping as the callbacks. For example, DeepLinkUrl(url)
        // becomes TargetedUrlReceived.DeepLinkUrl with the same url.
        chatEvent.tryEmit(event.toResponseEvent())
    }

    override fun onLoad() {
        logger.logSafeD(TAG, "onLoad")
        chatEvent.tryEmit(ChatEvent.ChatIsLoading.toResponseEvent())
    }

    override fun onConnected() {
        // Nothing is emitted here, and availability is left to onChatAvailable.
        logger.logSafeD(TAG, "onConnected")
    }

    override fun onChatAvailable() {
        logger.logSafeD(TAG, "onChatAvailable")
        // Because this is a StateFlow, setting the value it already holds does not notify
        // collectors again.
        isChatAvailable.value = true
    }

    override fun onChatUnavailable() {
        logger.logSafeD(TAG, "onChatUnavailable")
        isChatAvailable.value = false
    }

    override fun onChatVisible() {
        logger.logSafeD(TAG, "onChatVisible")
        chatEvent.tryEmit(ChatEvent.ChatIsVisible.toResponseEvent())
    }

    override fun onMinimiseChat() {
        logger.logSafeD(TAG, "onMinimiseChat")
        chatEvent.tryEmit(ChatEvent.ChatMinimising.toResponseEvent())
    }

    override fun chatEndedBy(endedBy: String) {
        // ChatEndedBy maps to UnhandledChatEvent, so endedBy is not forwarded.
        chatEvent.tryEmit(ChatEvent.ChatEndedBy(endedBy).toResponseEvent())
    }

    override fun unReadCount(count: Int) {
        chatEvent.tryEmit(ChatEvent.UnReadCount(count).toResponseEvent())
    }

    override fun onChatNotificationReceived(message: String, isProactiveChat: Boolean, fromName: String, image: String?) {
        // Every field is forwarded into MessageChatUiNotificationReceived, and image may be null.
        chatEvent.tryEmit(ChatEvent.ChatNotificationReceived(message, isProactiveChat, fromName, image).toResponseEvent())
    }

    override fun onAddToBasket(productId: String, skuId: String) {
        // AddToBasket maps to UnhandledChatEvent, so neither id is forwarded.
        chatEvent.tryEmit(ChatEvent.AddToBasket(productId, skuId).toResponseEvent())
    }

    override fun onError(message: String, errorCode: Int) {
        // This is logged at warning level, while the other callbacks log at debug level. The
        // emitted UnhandledChatEvent carries neither the message nor the code.
        logger.logSafeW(TAG, "onError $errorCode: $message")
        chatEvent.tryEmit(ChatEvent.Error(message, errorCode).toResponseEvent())
    }

    companion object {
        private const val TAG = "InsideChatListener"
    }
}
