/*
 * Destinations outside the OSA navigation graph, each turned into an Intent by toIntent.
 */
package com.lanteren.android.presentation.screen.osa

internal sealed interface OsaDestinations {
    data object ToRegisterPage : OsaDestinations
    data object ToLoginPage : OsaDestinations
    data class ToRegisterWithPrefilledEmailPage(val cid: String?) : OsaDestinations
    data object ToPrivacyPolicy : OsaDestinations
}
