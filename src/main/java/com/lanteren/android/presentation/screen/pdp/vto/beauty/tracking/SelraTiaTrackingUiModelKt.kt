/*
 * Maps each shade finder tracking case to the analytics Hit that gets sent. Screen cases become
 * ScreenHit.DefaultScreenHit and user actions become EventHit.DefaultEventHit, all tagged with
 * "shade_finder" as page type or event category. Cases that carry a payload turn their SKUs and
 * product names into AdditionalProperty entries, with the SKUs passed through SkuIdUiModel helpers
 * first.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType

/**
 * The when is an expression over a sealed type, so it must cover every case. Object cases match by
 * equality, while data classes match with is, so their fields are smart-cast into scope. Only the
 * add-to-cart click, success and failure cases set type = HitType.AddToCart, and the rest leave
 * type at its default. Those three send a single Sku built with SkuIdUiModel.checkId. The
 * recommendation screen and try-on cases send a ProductSku list built with SkuIdUiModel.toSkuId,
 * so an empty SKU list gives a ProductSku wrapping an empty list.
 */
fun SelraTiaTrackingUiModel.toHit(): Hit =
    when (this) {
        // The intro and recommendation screens share the same pageName, so only screenName tells
        // them apart.
        SelraTiaTrackingUiModel.SelraTiaIntroScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "shade_finder_intro",
                pageName = "product_sheet_beauty_shade_finder",
                pageType = "shade_finder",
            )

        // eventLabel is passed as null on every event here, so events differ only by screen,
        // action, type and properties.
        SelraTiaTrackingUiModel.OnStartClickedEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "shade_finder_intro",
                eventAction = "start_shade_finder",
                eventCategory = "shade_finder",
                eventLabel = null,
            )

        // The three close events share the action "close_shade_finder", and eventScreen records
        // which step was left: this one reports shade_finder_intro, the scan close reports
        // shade_finder_scan.
        SelraTiaTrackingUiModel.OnCloseIntroClickedEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "shade_finder_intro",
                eventAction = "close_shade_finder",
                eventCategory = "shade_finder",
                eventLabel = null,
            )

        // Unlike the other two screens, the scan screen has its own pageName with a _scan suffix.
        SelraTiaTrackingUiModel.SelraTiaScanScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "shade_finder_scan",
                pageName = "product_sheet_beauty_shade_finder_scan",
                pageType = "shade_finder",
            )

        // Carries no payload, so every valid check on the scan step produces an identical hit.
        SelraTiaTrackingUiModel.OnValidCheckEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "shade_finder_scan",
                eventAction = "valid_checks",
                eventCategory = "shade_finder",
                eventLabel = null,
            )

        SelraTiaTrackingUiModel.OnCloseScanClickedEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "shade_finder_scan",
                eventAction = "close_shade_finder",
                eventCategory = "shade_finder",
                eventLabel = null,
            )

        is SelraTiaTrackingUiModel.SelraTiaRecommendationScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "shade_finder_recommendation",
                pageName = "product_sheet_beauty_shade_finder",
                pageType = "shade_finder",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(productSkus.map { SkuIdUiModel.toSkuId(it) }),
                ),
            )

        // Every recommendation-step event reports eventScreen shade_finder_recommendation,
        // matching the screenName of the recommendation screen hit.
        SelraTiaTrackingUiModel.OnCloseRecommendationsEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "shade_finder_recommendation",
                eventAction = "close_shade_finder",
                eventCategory = "shade_finder",
                eventLabel = null,
            )

        is SelraTiaTrackingUiModel.OnRecommendationsSwipedEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "shade_finder_recommendation",
                eventAction = "swipe_recommendation",
                eventCategory = "shade_finder",
                additionalProperties = listOf(
                    AdditionalProperty.ContentId(productName),
                ),
                eventLabel = null,
            )

        // Carries no properties. The swipe, add-to-cart and try-on events below attach the product
        // name as ContentId, a Sku, or a ProductSku list.
        SelraTiaTrackingUiModel.OnTryAgainClickedEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "shade_finder_recommendation",
                eventAction = "no_result_try_again",
                eventCategory = "shade_finder",
                eventLabel = null,
            )

        is SelraTiaTrackingUiModel.OnAddToCartClickedEvent ->
            Hit.EventHit.DefaultEventHit(
                type = HitType.AddToCart,
                eventScreen = "shade_finder_recommendation",
                eventAction = "add_to_cart",
                eventCategory = "shade_finder",
                additionalProperties = listOf(
                    AdditionalProperty.Sku(SkuIdUiModel.checkId(sku)),
                    AdditionalProperty.ContentId(productName),
                ),
                eventLabel = null,
            )

        is SelraTiaTrackingUiModel.OnAddToCartSuccessEvent ->
            Hit.EventHit.DefaultEventHit(
                type = HitType.AddToCart,
                eventScreen = "shade_finder_recommendation",
                eventAction = "add_to_cart_success",
                eventCategory = "shade_finder",
                additionalProperties = listOf(
                    AdditionalProperty.Sku(SkuIdUiModel.checkId(sku)),
                    AdditionalProperty.ContentId(productName),
                ),
                eventLabel = null,
            )

        is SelraTiaTrackingUiModel.OnAddToCartFailureEvent ->
            Hit.EventHit.DefaultEventHit(
                type = HitType.AddToCart,
                eventScreen = "shade_finder_recommendation",
                eventAction = "add_to_cart_error",
                eventCategory = "shade_finder",
                additionalProperties = listOf(
                    AdditionalProperty.Sku(SkuIdUiModel.checkId(sku)),
                    AdditionalProperty.ContentId(productName),
                ),
                eventLabel = null,
            )

        is SelraTiaTrackingUiModel.OnTryOnClickedEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "shade_finder_recommendation",
                eventAction = "recommended_product_try_on",
                eventCategory = "shade_finder",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(skus.map { SkuIdUiModel.toSkuId(it) }),
                ),
                eventLabel = null,
            )
    }
