/*
 * Declares the events a chat page reports to the host app: page and connection lifecycle,
 * availability and visibility, unread count, notifications, basket and product requests,
 * permissions and errors.
 */
package com.zenberix.insidewebsdkandroid.interfaces

/**
 * Callbacks of the chat page, which InsideClient forwards from its JavaScript bridge.
 */
interface InsideChatInterface {
    fun onLoad()
    fun onConnected()
    fun onChatAvailable()
    fun onChatUnavailable()
    fun onChatVisible()
    fun onChatClosing()
    fun onMinimiseChat()
    fun disconnectFromChat()
    fun chatEndedBy(endedBy: String)
    fun unReadCount(count: Int)
    /**
     * image may be null, unlike message and fromName.
     */
    fun onChatNotificationReceived(message: String, isProactiveChat: Boolean, fromName: String, image: String?)
    fun onAddToBasket(productId: String, skuId: String)
    fun viewProductDetails(productId: String?, skuId: String?)
    fun requirePermissions(permissionsRequired: Boolean)
    fun onError(message: String, errorCode: Int)
}
