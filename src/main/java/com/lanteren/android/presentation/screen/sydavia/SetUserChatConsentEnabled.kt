package com.lanteren.android.presentation.screen.sydavia

/**
 * Enabling consent is done only by refreshing the contact-us state.
 */
internal suspend inline fun SydaViaViewModelImpl.setUserChatConsentEnabled() {
    contactUsDelegate.refreshContactUs()
}
