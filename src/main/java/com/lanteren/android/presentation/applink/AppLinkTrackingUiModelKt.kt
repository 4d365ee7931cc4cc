/*
 * Maps each app-link tracking model to the analytics hit the tracker sends. The when expression
 * covers every subtype of the sealed interface, so a new subtype will not compile until it is
 * mapped here. All four hits are tied to the same screen name.
 */
@file:JvmName("AppLinkTrackingUiModelKt")

package com.lanteren.android.presentation.applink

import com.lanteren.foundation.model.domain.model.analytics.Hit

fun AppLinkTrackingUiModel.toHit(): Hit {
    return when (this) {
        // The screen view uses the same value for the screen name and the page name.
        AppLinkTrackingUiModel.SwapLocaleScreen -> Hit.ScreenHit.DefaultScreenHit(
            screenName = "universal_link_swap_dispatch",
            pageName = "universal_link_swap_dispatch",
            pageType = "universal_link",
        )

        // The three click events share screen, category and action, and differ only in their
        // label.
        AppLinkTrackingUiModel.ChangeLocationClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "universal_link_swap_dispatch",
            eventCategory = "universal_link",
            eventAction = "click",
            eventLabel = "change_location",
        )

        AppLinkTrackingUiModel.SkipChangeLocationClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "universal_link_swap_dispatch",
            eventCategory = "universal_link",
            eventAction = "click",
            eventLabel = "skip_change_location",
        )

        AppLinkTrackingUiModel.CloseSwapLocaleClickedEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "universal_link_swap_dispatch",
            eventCategory = "universal_link",
            eventAction = "click",
            eventLabel = "close_bottom_sheet",
        )
    }
}
