/*
 * Forwards a checkout token to the fragment's event sender as a RefreshAuthFromCheckoutEvent,
 * suspending until sendEvent returns.
 */
package com.lanteren.android.presentation.screen.webview

import com.lanteren.android.core.events.AppEvent

internal suspend fun WebViewFragment.sendRefreshAuthFromCheckout(checkoutToken: String) {
    eventSender.sendEvent(AppEvent.RefreshAuthFromCheckoutEvent(checkoutToken))
}
