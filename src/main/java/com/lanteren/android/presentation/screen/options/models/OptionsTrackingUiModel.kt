/*
 * Lists the tracking actions of the options screen as singleton objects, which toHit in the same
 * package turns into analytics hits.
 */
package com.lanteren.android.presentation.screen.options.models

sealed interface OptionsTrackingUiModel {
    data object ClosePopInClickEvent : OptionsTrackingUiModel
    data object ContactScreen : OptionsTrackingUiModel
    data object LegalMentionsScreen : OptionsTrackingUiModel
    data object LogOutEvent : OptionsTrackingUiModel
    data object ShareScreen : OptionsTrackingUiModel
}
