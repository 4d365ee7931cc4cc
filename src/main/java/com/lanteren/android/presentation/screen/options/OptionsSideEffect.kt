package com.lanteren.android.presentation.screen.options

/**
 * Holds one-off events for the options screen; all are navigation, and two carry the URL to open.
 */
sealed class OptionsSideEffect {
    sealed class Navigation : OptionsSideEffect() {
        data object LogoutSuccess : Navigation()
        data class ToConsumerRights(val consumerRightsUrl: String) : Navigation()
        data class ToContact(val contactFormUrl: String) : Navigation()
    }
}
