/*
 * Sends a new cart-count refresh event through the fragment's event sender.
 */
package com.lanteren.android.presentation.screen.webview

import com.lanteren.android.core.events.AppEvent

@Suppress("IgnoredReturnValue")
internal suspend fun WebViewFragment.refreshCartCount() {
    eventSender.sendEvent(event = AppEvent.RefreshCartCountEvent())
}
