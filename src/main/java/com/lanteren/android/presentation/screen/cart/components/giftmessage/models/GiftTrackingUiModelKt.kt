package com.lanteren.android.presentation.screen.cart.components.giftmessage.models

import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * The gift message page is tracked as a cart screen, its choices as events of the shopping bag
 * screen, as the cart's own tracking does.
 */
fun GiftTrackingUiModel.toHitType(): Hit = when (this) {
    GiftTrackingUiModel.GiftMessageScreen -> Hit.ScreenHit.DefaultScreenHit(
        screenName = "buypath/myshoppingbag/gift_message",
        pageName = null,
        pageType = "cart",
    )
    GiftTrackingUiModel.BlankCardGiftEvent -> giftEvent("blank_card")
    GiftTrackingUiModel.PrintMyMessageEvent -> giftEvent("print_my_message")
    GiftTrackingUiModel.DiscoverGiftingExperienceEvent -> giftEvent("discover_gifting_experience")
    GiftTrackingUiModel.ConfirmGiftMessageEvent -> giftEvent("confirm_gift_message")
}

private fun giftEvent(category: String) = Hit.EventHit.DefaultEventHit(
    eventScreen = "buypath/myshoppingbag",
    eventLabel = "gift_message_page",
    eventCategory = category,
)
