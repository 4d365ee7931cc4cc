/*
 * Enables user chat consent on the contact delegate, then saves it, in that order.
 */
package com.lanteren.android.presentation.screen.cyletra.form

internal suspend fun DistantRepairFormViewModelImpl.setUserChatConsentEnabledBody() {
        contactUsDelegate.enableUserChatConsent()
        contactUsDelegate.saveUserChatConsent()
    }
