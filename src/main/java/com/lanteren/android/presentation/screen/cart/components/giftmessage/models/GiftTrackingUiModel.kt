/*
 * Defines a closed set of gift message tracking values: four user-action events and one screen
 * marker, so a when over them can be exhaustive.
 */
package com.lanteren.android.presentation.screen.cart.components.giftmessage.models

sealed interface GiftTrackingUiModel {
    data object BlankCardGiftEvent : GiftTrackingUiModel
    data object PrintMyMessageEvent : GiftTrackingUiModel
    data object DiscoverGiftingExperienceEvent : GiftTrackingUiModel
    data object ConfirmGiftMessageEvent : GiftTrackingUiModel
    data object GiftMessageScreen : GiftTrackingUiModel
}
