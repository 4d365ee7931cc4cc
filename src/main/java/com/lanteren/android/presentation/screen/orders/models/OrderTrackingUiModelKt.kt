/*
 * Translates each order-tracking UI event or screen state into an analytics Hit: a screen hit for
 * page views, or an event hit for clicks and errors. Most branches pass fixed screen, label,
 * category and action strings, and many attach data carried by the variant as extra properties,
 * such as SKU lists, an order item, a shipping method or return reasons. Only the list page
 * computes its payload. It walks ongoing purchases and then history purchases, splits them into
 * digital and retail totals, and keeps a capped list of ids for each. The function keeps no state,
 * and each call builds a new Hit from the receiver alone.
 */
package com.lanteren.android.presentation.screen.orders.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * This when is the function's value and has no else branch, so the compiler requires a branch for
 * every OrderTrackingUiModel subtype. Adding a subtype therefore fails to build until it gets a
 * mapping here. Screen variants yield Hit.ScreenHit.DefaultScreenHit, while click and failure
 * variants yield Hit.EventHit.DefaultEventHit.
 */
fun OrderTrackingUiModel.toHit(): Hit = when (this) {
    is OrderTrackingUiModel.ListPage -> {
        // Id buffers are filled in list order, so the earliest purchases take the limited slots
        // and later ones are left out.
        val trackIds = mutableListOf<String>()
        val returnIds = mutableListOf<String>()
        // Counters go up for every purchase, even past the id limit. They end as true totals and
        // also serve as the test for whether any ids were dropped.
        var trackCount = 0
        var returnCount = 0

        // Non-retail history orders count as digital; at most 6 digital and 4 retail ids are listed
        purchasesOngoing.map {
            // The pre-increment updates the count before the comparison: the first ongoing
            // purchase makes trackCount 1, and ids are added while it is 1 through 6. Every
            // ongoing purchase counts as digital whatever its channel, and ongoing purchases are
            // visited before history, so they take the digital slots first.
            if (++trackCount < 7) trackIds.add(it.identifier)
        }
        // History purchases continue the same counters, so any digital slots left after the
        // ongoing list go to non-retail history. For example, 4 ongoing and 5 digital history
        // orders give ids for all 4 ongoing orders plus the first 2 history orders, with
        // trackCount ending at 9.
        purchasesHistory.map {
            if (it.channel == ChannelUiModel.RETAIL) {
                // Retail history orders feed only the retail side. returnCount runs 1 to 4 while
                // ids are added, so a fifth retail order is counted but its id is not listed.
                if (++returnCount < 5) returnIds.add(it.identifier)
            } else if (++trackCount < 7) {
                // The increment sits inside the else-if condition, so it runs for every non-retail
                // history order even when no id is added. The digital total therefore keeps
                // counting after the six slots are full.
                trackIds.add(it.identifier)
            }
        }

        // The ",+..." suffix marks that ids were dropped. With 7 digital purchases, trackCount is
        // 7, six ids are joined and the suffix is appended. With exactly 6, nothing is dropped and
        // no suffix is added.
        val trackAddition = if (trackCount > 6) ",+..." else ""
        // The retail side follows the same rule with its limit of four, so a retail count of 5 or
        // more appends the suffix.
        val returnAddition = if (returnCount > 4) ",+..." else ""

        // The totals come first, then the comma-joined id strings. With no purchases at all, both
        // totals are 0 and neither id string gets a suffix.
        val properties = listOf(
            AdditionalProperty.TotalDigitalOrders(trackCount),
            AdditionalProperty.TotalRetailOrders(returnCount),

            AdditionalProperty.DigitalPurchaseId(
                trackIds
                    .joinToString(",") + trackAddition,
            ), AdditionalProperty.RetailPurchaseId(
                returnIds
                    .joinToString(",") + returnAddition,
            ),
        )
        // The list page reports as a screen view rather than an event, and it carries the four
        // properties built above.
        Hit.ScreenHit.DefaultScreenHit(
            screenName = "LVPass/MyLV/Dashboard/MyOrders",
            pageName = "mylv/my_orders",
            pageType = "mylv",
            additionalProperties = properties,
        )
    }

    is OrderTrackingUiModel.TrackingLinkClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "my_order_details",
        eventLabel = "track_the_order",
        eventCategory = "my_orders",
        eventAction = "click",
        additionalProperties = listOf(
            data
                .toAnalyticsOrderItem(),
        ),
    )

    is OrderTrackingUiModel.DetailImageClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "my_order_details",
        eventLabel = "zoom_photo",
        eventCategory = "my_orders",
        eventAction = "click",
        additionalProperties = listOf(
            data
                .toAnalyticsOrderItem(),
        ),
    )

    is OrderTrackingUiModel.InvoiceClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "LVPass/MyLV/Dashboard/my_orders/detail",
        eventLabel = "invoice",
        eventCategory = "MyLV",
        eventAction = "my_order",
    )

    is OrderTrackingUiModel.ReturnClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "LVPass/MyLV/Dashboard/my_orders",
        eventLabel = "return_order",
        eventCategory = "MyLV",
        eventAction = "my_order",
    )

    is OrderTrackingUiModel.ReturnOrExchangeDetailClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "my_order_details",
        eventLabel = if (isExchangeEnabled) "request_exchange" else "return_intention",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus)),
    )

    is OrderTrackingUiModel.RequestExchangeClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "return_or_exchange_selection",
        eventLabel = "request_an_exchange_cta",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus)),
    )

    is OrderTrackingUiModel.ExchangePolicyClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "return_or_exchange_selection",
        eventLabel = "view_return_and_exchange_policy",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
    )

    is OrderTrackingUiModel.RequestReturnClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "return_or_exchange_selection",
        eventLabel = "request_a_return_cta",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus)),
    )

    is OrderTrackingUiModel.ContactUsFromSelectionClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "return_or_exchange_selection",
        eventLabel = "contact_us",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
    )

    is OrderTrackingUiModel.ContactUsFromVariationClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "exchange_variation_selection",
        eventLabel = "contact_us",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
    )

    is OrderTrackingUiModel.ContactUsFromReviewClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "exchange_review",
        eventLabel = "contact_us",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
    )

    is OrderTrackingUiModel.SelectVariationClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "exchange_variation_selection",
        eventLabel = "select_${categoryId}_intention",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
        additionalProperties = listOf(AdditionalProperty.ContentId(label)),
    )

    is OrderTrackingUiModel.OpenSizeGuideClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "exchange_variation_selection",
        eventLabel = "view_guide_size",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
    )

    is OrderTrackingUiModel.ExchangeSelectionScreen -> Hit.ScreenHit.DefaultScreenHit(
        screenName = "return_or_exchange_selection",
        pageName = "mylv_my_orders",
        pageType = "return_or_exchange",
        additionalProperties = buildList {
            // ProductSku is attached to the selection screen hit in every case.
            add(AdditionalProperty.ProductSku(skus))
            // The ContentId marker is added only when exchange is disabled. An enabled selection
            // screen therefore sends one property, and a disabled one sends two.
            if (!isExchangeEnabled) add(AdditionalProperty.ContentId("exchange_disable"))
        },
    )

    is OrderTrackingUiModel.ExchangeVariationScreen -> Hit.ScreenHit.DefaultScreenHit(
        screenName = "exchange_variation_selection",
        pageName = "mylv_my_orders",
        pageType = "return_or_exchange",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus)),
    )

    is OrderTrackingUiModel.ModifyVariationClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "exchange_review",
        eventLabel = "modify_exchange",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus)),
    )

    is OrderTrackingUiModel.ConfirmVariationClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "exchange_variation_selection",
        eventLabel = "request_an_exchange_continue_cta",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus)),
    )

    is OrderTrackingUiModel.ExchangeReviewScreen -> Hit.ScreenHit.DefaultScreenHit(
        screenName = "exchange_review",
        pageName = "mylv_my_orders",
        pageType = "return_or_exchange",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus)),
    )

    is OrderTrackingUiModel.ConfirmExchangeClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "exchange_review",
        eventLabel = "request_an_exchange_confirm_cta",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
        additionalProperties = listOf(
            AdditionalProperty.ProductSku(skus),
            AdditionalProperty.ContentId(shippingMethod),
        )
    )

    is OrderTrackingUiModel.ExchangeSuccessBottomSheet -> Hit.ScreenHit.DefaultScreenHit(
        screenName = "exchange_confirmation",
        pageName = "mylv_my_orders",
        pageType = "return_or_exchange",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus)),
    )

    is OrderTrackingUiModel.ValidateBottomSheetClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "exchange_confirmation",
        eventLabel = "exchange_success_popin",
        eventCategory = "my_orders",
        eventAction = "click",
        pageType = "return_or_exchange",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus))
    )

    is OrderTrackingUiModel.ExchangeFailure -> Hit.EventHit.DefaultEventHit(
        eventLabel = "error_$errorCode",
        eventCategory = "my_orders",
        eventAction = "event",
        eventScreen = "exchange_confirmation",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus)),
        pageType = "return_or_exchange",
    )

    // Return Screens

    is OrderTrackingUiModel.ReturnFormScreen -> Hit.ScreenHit.DefaultScreenHit(
        screenName = "LVPass/MyLV/Dashboard/my_orders/my_return_fom",
        pageName = "mylv/my_orders",
        pageType = "mylv",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus)),
    )
    is OrderTrackingUiModel.ReturnReviewScreen -> Hit.ScreenHit.DefaultScreenHit(
        screenName = "LVPass/MyLV/Dashboard/my_orders/my_return_review",
        pageName = "mylv/my_orders",
        pageType = "mylv",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus)),
    )
    is OrderTrackingUiModel.ReturnSuccessScreen -> Hit.ScreenHit.DefaultScreenHit(
        screenName = "LVPass/MyLV/Dashboard/my_orders/my_return_success",
        pageName = "mylv/my_orders",
        pageType = "mylv",
    )

    // Return Events
    is OrderTrackingUiModel.ReturnConfirmClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "LVPass/MyLV/Dashboard/my_orders/my_return_review",
        eventLabel = "confirm_return",
        eventCategory = "MyLV",
        eventAction = "my_order",
        additionalProperties = listOf(
            AdditionalProperty.ProductSku(skus),
            AdditionalProperty.Quantity(quantity),
            AdditionalProperty.OrderReturnReasons(reasons),
        ),
    )

    is OrderTrackingUiModel.ProductSelectionForReturn -> Hit.EventHit.DefaultEventHit(
        eventScreen = "LVPass/MyLV/Dashboard/my_orders/my_return_fom",
        eventLabel = "select_item",
        eventCategory = "MyLV",
        eventAction = "my_order",
        additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(sku))),
    )

    is OrderTrackingUiModel.ReturnContinueClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "LVPass/MyLV/Dashboard/my_orders/my_return_fom",
        eventLabel = "continue_return",
        eventCategory = "MyLV",
        eventAction = "my_order",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus))
    )

    is OrderTrackingUiModel.ReturnCancelClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "LVPass/MyLV/Dashboard/my_orders/my_return_review",
        eventLabel = "cancel_return",
        eventCategory = "MyLV",
        eventAction = "my_order",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus))
    )

    is OrderTrackingUiModel.ReturnValidationClick -> Hit.EventHit.DefaultEventHit(
        eventScreen = "LVPass/MyLV/Dashboard/my_orders/my_return_review",
        eventLabel = "return_success",
        eventCategory = "MyLV",
        eventAction = "my_order",
        additionalProperties = listOf(AdditionalProperty.ProductSku(skus))
    )
}
