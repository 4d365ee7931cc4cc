/*
 * Groups boolean switches for feed sections and behaviours; every flag defaults to false, so a
 * default instance enables nothing.
 */
package com.lanteren.android.presentation.screen.feed.models

data class FeedFeatureFlags(
    val isInboxAvailable: Boolean = false,
    val isVATIncluded: Boolean = false,
    val isRecommendedForYouSectionEnabled: Boolean = false,
    val isLastViewedProductSectionEnabled: Boolean = false,
    val isUserWorldwideIdEnabled: Boolean = false,
    val isOngoingOrdersFeedRedesign: Boolean = false,
)
