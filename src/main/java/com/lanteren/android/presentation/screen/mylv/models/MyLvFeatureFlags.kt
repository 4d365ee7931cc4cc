/*
 * Groups on/off switches for optional features of the screen into one immutable value. Every flag
 * defaults to false, so a default instance turns each feature off, and a changed set of flags has
 * to be built with copy.
 */
package com.lanteren.android.presentation.screen.mylv.models

data class MyLvFeatureFlags(
    val isNativeCartAvailable: Boolean = false,
    val isOsaAvailable: Boolean = false,
    val isECommerceAvailable: Boolean = false,
    val isCyleTraAvailable: Boolean = false,
    val isExclusiveOfferAvailable: Boolean = false,
    val isCertificatesAvailable: Boolean = false,
    val isUserWorldwideIdEnabled: Boolean = false,
    val isOnboardingEnabled: Boolean = false,
    val isOrderReturnAvailable: Boolean = false,
    val isInboxAvailable: Boolean = false,
    val isVATIncluded: Boolean = false,
    val isFeedV3Enabled: Boolean = false,
    val isOngoingOrdersFeedRedesign: Boolean = false,
    val isSeldaRiaEnabled: Boolean = false,
    val isShippingTimelineEnabled: Boolean = false,
    val isOrderSynchronizationEnabled: Boolean = false,
)
