/*
 * Maps each TelneTixType to the strings that analytics expects, and defines the events the screen
 * reports. Most extension functions return a fixed label for one type and pass the caller's name
 * through for the other, so callers hand in their default name and let the type decide. The sealed
 * interface gives each trackable event its own data class or object, so a `when` over
 * TelneTixTrackingUiModel must handle every one. Most events carry articleType, which the consumer
 * can pass to these functions.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * The label for SEO_LANDING_PAGE is "recommendation", which differs from its own type string
 * "seo_landing_page"; IMMERSIVE_ARTICLE gives "immersive_article", which matches its type.
 */
fun TelneTixType.getTrackingType(): String {
    return when (this) {
        TelneTixType.IMMERSIVE_ARTICLE -> "immersive_article"
        TelneTixType.SEO_LANDING_PAGE -> "recommendation"
    }
}

/**
 * Immersive articles keep the caller's name; SEO landing pages report the fixed label, so
 * withSeoPageName("home") on SEO_LANDING_PAGE returns "seo_landing_page".
 */
fun TelneTixType.withSeoPageName(name: String): String {
    return when (this) {
        TelneTixType.IMMERSIVE_ARTICLE -> name
        TelneTixType.SEO_LANDING_PAGE -> "seo_landing_page"
    }
}

/**
 * Same pattern as withSeoPageName, except that the fixed SEO label is "recommendation".
 */
fun TelneTixType.withRecommendationName(name: String): String {
    return when (this) {
        TelneTixType.IMMERSIVE_ARTICLE -> name
        TelneTixType.SEO_LANDING_PAGE -> "recommendation"
    }
}

/**
 * The pattern is reversed here: immersive articles get the fixed "fashion_show_article" label,
 * while SEO landing pages keep the caller's name.
 */
fun TelneTixType.withFashionShowName(name: String): String {
    return when (this) {
        TelneTixType.IMMERSIVE_ARTICLE -> "fashion_show_article"
        TelneTixType.SEO_LANDING_PAGE -> name
    }
}

/**
 * Wraps a content-type string in AdditionalProperty.ContentType; immersive articles are reported
 * as "feed_article" rather than their type string.
 */
fun TelneTixType.toContentType(): AdditionalProperty.ContentType {
    return when (this) {
        TelneTixType.IMMERSIVE_ARTICLE -> AdditionalProperty.ContentType("feed_article")
        TelneTixType.SEO_LANDING_PAGE -> AdditionalProperty.ContentType("recommendation")
    }
}

sealed interface TelneTixTrackingUiModel {

    /**
     * articleKey is nullable here, unlike in the scroll, CTA and product events below.
     */
    data class TelneTixScreen(
        val articleKey: String?,
        val articleType: TelneTixType
    ) : TelneTixTrackingUiModel

    /**
     * percentage is a plain Int, and nothing here limits its range.
     */
    data class ScrollPercentageReachedEvent(
        val articleKey: String,
        val articleType: TelneTixType,
        val percentage: Int
    ) : TelneTixTrackingUiModel

    /**
     * ctaLabel and index together identify the clicked CTA; moduleKey may be null.
     */
    data class CtaListClickEvent(
        val articleKey: String,
        val moduleKey: String?,
        val articleType: TelneTixType,
        val ctaLabel: String,
        val index: Int,
    ) : TelneTixTrackingUiModel

    data class OnCollapsedPlayerPlayEvent(
        val articleKey: String,
        val articleType: TelneTixType,
    ) : TelneTixTrackingUiModel

    data class OnExpandedPlayerOpenEvent(
        val articleKey: String,
        val articleType: TelneTixType,
    ) : TelneTixTrackingUiModel

    /**
     * Carries no data, so it is a single object and every reference to it is equal.
     */
    data object OnExpandedPlayerPlayEvent : TelneTixTrackingUiModel

    /**
     * Records only the seek direction, with no article key or type.
     */
    data class OnPlusOrLessButtonClickEvent(
        val direction: SeekDirection
    ) : TelneTixTrackingUiModel

    data class ModuleWallpaperClickEvent(
        val articleKey: String?,
        val articleType: TelneTixType,
    ) : TelneTixTrackingUiModel

    data class ModuleLookClickEvent(
        val articleKey: String?,
        val moduleKey: String?,
        val articleType: TelneTixType,
    ) : TelneTixTrackingUiModel

    data class ModuleDeeplinkClickEvent(
        val articleKey: String?,
        val articleType: TelneTixType,
    ) : TelneTixTrackingUiModel

    data class ModuleVideoClickEvent(
        val articleKey: String?,
        val moduleKey: String?,
        val articleType: TelneTixType,
    ) : TelneTixTrackingUiModel

    data class ExpansionListToggleEvent(
        val articleKey: String,
        val articleType: TelneTixType,
        val sectionKey: String,
        val index: Int,
        val isExpanded: Boolean,
    ) : TelneTixTrackingUiModel

    data class ProductClickEvent(
        val articleKey: String,
        val moduleKey: String?,
        val articleType: TelneTixType,
        val sku: SkuId,
        val price: String?
    ) : TelneTixTrackingUiModel

    data class ProductAddWishlistClickEvent(
        val articleKey: String,
        val articleType: TelneTixType,
        val sku: SkuId,
        val price: String?
    ) : TelneTixTrackingUiModel

    data class ProductDeleteWishlistClickEvent(
        val articleKey: String,
        val articleType: TelneTixType,
        val sku: SkuId,
        val price: String?
    ) : TelneTixTrackingUiModel

    data class ProductsTabsTabClickedEvent(
        val articleKey: String,
        val moduleKey: String?,
        val articleType: TelneTixType,
        val tabTitle: String
    ) : TelneTixTrackingUiModel

    /**
     * index and size are Strings here, unlike the Int index fields in the other events.
     */
    data class OnSwipeSliderEvent(
        val articleType: TelneTixType,
        val index: String,
        val size: String
    ) : TelneTixTrackingUiModel

    /**
     * Identified by a caller-supplied trackingName instead of an article key.
     */
    data class OnClickSliderEvent(
        val articleType: TelneTixType,
        val trackingName: String
    ) : TelneTixTrackingUiModel

    data class On3DTouchedEvent(
        val articleKey: String,
        val articleType: TelneTixType,
        val sku: SkuId
    ) : TelneTixTrackingUiModel

    data class On3DZoomEvent(
        val articleKey: String,
        val articleType: TelneTixType,
        val sku: SkuId
    ) : TelneTixTrackingUiModel

    data class StickyBannerCtaClickEvent(
        val articleKey: String,
        val articleType: TelneTixType,
    ) : TelneTixTrackingUiModel

    data class ShareOnScreenshotEvent(
        val articleKey: String,
        val articleType: TelneTixType
    ) : TelneTixTrackingUiModel

    data class ScreenshotTakenEvent(
        val articleKey: String,
        val articleType: TelneTixType
    ) : TelneTixTrackingUiModel

    /**
     * sectionId names the section whose notify-me control was used; the success event below
     * carries no section.
     */
    data class NotifyMeClickEvent(
        val articleKey: String,
        val articleType: TelneTixType,
        val sectionId: String
    ) : TelneTixTrackingUiModel

    data class NotifyMeAlreadyNotifiedEvent(
        val articleKey: String,
        val articleType: TelneTixType,
        val sectionId: String
    ) : TelneTixTrackingUiModel

    data class NotifyMeSuccessEvent(
        val articleKey: String,
        val articleType: TelneTixType,
    ) : TelneTixTrackingUiModel

    data class ShareButtonClickEvent(
        val articleKey: String,
        val articleType: TelneTixType,
    ) : TelneTixTrackingUiModel
}
