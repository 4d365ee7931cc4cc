package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty

/**
 * Tracking type; SEO landing pages report as "recommendation", not their own type string.
 */
fun TelneTixType.getTrackingType(): String {
    return when (this) {
        TelneTixType.IMMERSIVE_ARTICLE -> "immersive_article"
        TelneTixType.SEO_LANDING_PAGE -> "recommendation"
    }
}

/**
 * Immersive articles keep the given name; SEO pages always report "seo_landing_page".
 */
fun TelneTixType.withSeoPageName(name: String): String {
    return when (this) {
        TelneTixType.IMMERSIVE_ARTICLE -> name
        TelneTixType.SEO_LANDING_PAGE -> "seo_landing_page"
    }
}

/**
 * Same mapping but SEO pages report "recommendation" instead of the passed name.
 */
fun TelneTixType.withRecommendationName(name: String): String {
    return when (this) {
        TelneTixType.IMMERSIVE_ARTICLE -> name
        TelneTixType.SEO_LANDING_PAGE -> "recommendation"
    }
}

/**
 * Inverted from the others: the article type gets a fixed name, SEO pages keep the passed name.
 */
fun TelneTixType.withFashionShowName(name: String): String {
    return when (this) {
        TelneTixType.IMMERSIVE_ARTICLE -> "fashion_show_article"
        TelneTixType.SEO_LANDING_PAGE -> name
    }
}

/**
 * Content type differs from getTrackingType for articles: "feed_article" versus
 * "immersive_article".
 */
fun TelneTixType.toContentType(): AdditionalProperty.ContentType {
    return when (this) {
        TelneTixType.IMMERSIVE_ARTICLE -> AdditionalProperty.ContentType("feed_article")
        TelneTixType.SEO_LANDING_PAGE -> AdditionalProperty.ContentType("recommendation")
    }
}
