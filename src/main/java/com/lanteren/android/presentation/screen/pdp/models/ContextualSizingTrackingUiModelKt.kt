/*
 * Maps each contextual sizing tracking event to the analytics Hit that gets sent. The screen event
 * becomes a screen hit, and the three interactions become event hits on the same
 * compare_sizes_selection screen, each label built from a fixed prefix followed by the sku.
 */
@file:JvmName("ContextualSizingTrackingUiModelKt")

package com.lanteren.android.presentation.screen.pdp.models

import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * The when has no else branch, so a new subtype of the sealed interface will not compile until it
 * gets a mapping here.
 */
internal fun ContextualSizingTrackingUiModel.toHit(): Hit {
    return when (this) {
        ContextualSizingTrackingUiModel.ContextualSizingScreen -> {
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "compare_sizes_selection",
                pageName = "compare_sizes_selection",
                pageType = "pdp_contextual_sizing"
            )
        }

        is ContextualSizingTrackingUiModel.OnSwipeOnModelSize -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "compare_sizes_selection",
                eventLabel = "swipe_product_card_$sku",
                eventCategory = "product_sheet",
                eventAction = "swipe"
            )
        }

        is ContextualSizingTrackingUiModel.OnClickOnModelSize -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "compare_sizes_selection",
                eventLabel = "select_product_card_$sku",
                eventCategory = "product_sheet",
                eventAction = "click"
            )
        }

        is ContextualSizingTrackingUiModel.OnClickOnClose -> {
            // Closing the sheet is logged as confirming the selection, with click as its action.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "compare_sizes_selection",
                eventLabel = "confirm_selection_$sku",
                eventCategory = "product_sheet",
                eventAction = "click"
            )
        }
    }
}
