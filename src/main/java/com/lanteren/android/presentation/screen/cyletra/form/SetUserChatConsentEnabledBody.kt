/*
 * Accepts and then submits chat consent through the contact-us delegate, in that order.
 */
package com.lanteren.android.presentation.screen.cyletra.form

internal suspend fun DistantRepairFormBffViewModelImpl.setUserChatConsentEnabledBody() {
    contactUsDelegate.acceptChatConsent()
    contactUsDelegate.submitChatConsent()
}
