/*
 * Enables chat consent by delegating entirely to the view model's contactUsDelegate.
 */
package com.lanteren.android.presentation.screen.pdp

internal fun PdpViewModelImpl.setUserChatConsentEnabledCore() = contactUsDelegate.setUserChatConsentEnabled()
