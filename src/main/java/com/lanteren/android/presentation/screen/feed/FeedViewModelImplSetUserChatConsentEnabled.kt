/*
 * Enabling chat consent here only clears the contact-us draft through the delegate.
 */
package com.lanteren.android.presentation.screen.feed

internal fun FeedViewModelImpl.setUserChatConsentEnabled() {
    contactUsDelegate.clearContactUsDraft()
}
