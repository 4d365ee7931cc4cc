package com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType

/**
 * Exhaustive when over the sealed interface: adding a case without a branch fails to compile.
 * Screen names group hits by step: intro, scan, recommendation.
 */
fun SelraTiaTrackingUiModel.toHit(): Hit =
    when (this) {
        // The recommendation screen hit reuses this same englishScreenName; only the scan screen
        // differs.
        SelraTiaTrackingUiModel.SelraTiaIntroScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "shade_finder_intro",
                englishScreenName = "product_sheet_beauty_shade_finder",
                screenSection = "shade_finder",
            )

        SelraTiaTrackingUiModel.OnStartClickedEvent ->
            Hit.EventHit.DefaultEventHit(
                screenName = "shade_finder_intro",
                eventName = "start_shade_finder",
                screenSection = "shade_finder",
                interactionType = "click",
            )

        // All three close events share eventName "close_shade_finder"; screenName tells which step
        // was closed.
        SelraTiaTrackingUiModel.OnCloseIntroClickedEvent ->
            Hit.EventHit.DefaultEventHit(
                screenName = "shade_finder_intro",
                eventName = "close_shade_finder",
                screenSection = "shade_finder",
                interactionType = "click",
            )

        SelraTiaTrackingUiModel.SelraTiaScanScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "shade_finder_scan",
                englishScreenName = "product_sheet_beauty_shade_finder_scan",
                screenSection = "shade_finder",
            )

        // A non-click event, so interactionType is "event" rather than "click".
        SelraTiaTrackingUiModel.OnValidCheckEvent ->
            Hit.EventHit.DefaultEventHit(
                screenName = "shade_finder_scan",
                eventName = "valid_checks",
                screenSection = "shade_finder",
                interactionType = "event",
            )

        SelraTiaTrackingUiModel.OnCloseScanClickedEvent ->
            Hit.EventHit.DefaultEventHit(
                screenName = "shade_finder_scan",
                eventName = "close_shade_finder",
                screenSection = "shade_finder",
                interactionType = "click",
            )

        is SelraTiaTrackingUiModel.SelraTiaRecommendationScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "shade_finder_recommendation",
                englishScreenName = "product_sheet_beauty_shade_finder",
                screenSection = "shade_finder",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.toDomainList(productSkus)),
                ),
            )

        // Close on recommendations has no extra properties, unlike the other recommendation-screen
        // events.
        SelraTiaTrackingUiModel.OnCloseRecommendationsEvent ->
            Hit.EventHit.DefaultEventHit(
                screenName = "shade_finder_recommendation",
                eventName = "close_shade_finder",
                screenSection = "shade_finder",
                interactionType = "click",
            )

        is SelraTiaTrackingUiModel.OnRecommendationsSwipedEvent ->
            Hit.EventHit.DefaultEventHit(
                screenName = "shade_finder_recommendation",
                eventName = "swipe_recommendation",
                screenSection = "shade_finder",
                interactionType = "swipe",
                additionalProperties = listOf(
                    AdditionalProperty.ContentId(productName),
                ),
            )

        // Sent from the recommendation screen when no result was found.
        SelraTiaTrackingUiModel.OnTryAgainClickedEvent ->
            Hit.EventHit.DefaultEventHit(
                screenName = "shade_finder_recommendation",
                eventName = "no_result_try_again",
                screenSection = "shade_finder",
                interactionType = "click",
            )

        is SelraTiaTrackingUiModel.OnAddToCartClickedEvent ->
            Hit.EventHit.DefaultEventHit(
                hitType = HitType.AddToCart,
                screenName = "shade_finder_recommendation",
                eventName = "add_to_cart",
                screenSection = "shade_finder",
                interactionType = "click",
                additionalProperties = listOf(
                    AdditionalProperty.Sku(SkuIdUiModel.checkId(sku)),
                    AdditionalProperty.ContentId(productName),
                ),
            )

        is SelraTiaTrackingUiModel.OnAddToCartSuccessEvent ->
            Hit.EventHit.DefaultEventHit(
                hitType = HitType.AddToCart,
                screenName = "shade_finder_recommendation",
                eventName = "add_to_cart_success",
                screenSection = "shade_finder",
                interactionType = "event",
                additionalProperties = listOf(
                    AdditionalProperty.Sku(SkuIdUiModel.checkId(sku)),
                    AdditionalProperty.ContentId(productName),
                ),
            )

        is SelraTiaTrackingUiModel.OnAddToCartFailureEvent ->
            Hit.EventHit.DefaultEventHit(
                hitType = HitType.AddToCart,
                screenName = "shade_finder_recommendation",
                eventName = "add_to_cart_error",
                screenSection = "shade_finder",
                interactionType = "event",
                additionalProperties = listOf(
                    AdditionalProperty.Sku(SkuIdUiModel.checkId(sku)),
                    AdditionalProperty.ContentId(productName),
                ),
            )

        is SelraTiaTrackingUiModel.OnTryOnClickedEvent ->
            Hit.EventHit.DefaultEventHit(
                screenName = "shade_finder_recommendation",
                eventName = "recommended_product_try_on",
                screenSection = "shade_finder",
                interactionType = "click",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.toDomainList(skus)),
                ),
            )
    }
