/*
 * Passes chat consent enablement from the cart view model straight to contactUsDelegate.
 */
package com.lanteren.android.presentation.screen.cart

internal suspend fun NativeCartViewModelImpl.setUserChatConsentEnabled() {
    contactUsDelegate.onChatConsentEnabled()
}
