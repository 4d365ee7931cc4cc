/*
 * Extension helpers for the cart fragment that read which screen opened the cart and attach chat
 * once the fragment's view exists.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen

internal fun NativeCartFragment.previousScreen(): CartPreviousScreen =
    CartPreviousScreen.entries[arguments?.getInt("PREVIOUS_SCREEN") ?: 0]

internal fun NativeCartFragment.attachChatIfReady() {
    if (view != null) {
        val activity = requireActivity()
        chatLifecycleObserver.attachChat(activity)
    }
}
