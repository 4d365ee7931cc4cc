/*
 * Enables the user's chat consent and then updates it, both through the contact-us delegate.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.bff

private suspend fun DistantRepairAssessmentBffViewModelImpl.setUserChatConsentEnabled() {
    contactUsDelegate.enableUserChatConsent()
    contactUsDelegate.updateUserChatConsent()
}
