/*
 * Boolean switches for the main screen, each defaulting to false, so a no-argument instance has
 * every feature off.
 */
package com.lanteren.android.presentation.screen.main.models

data class MainActivityFeatureFlags(
    val isMeltaLinEnabled: Boolean = false,
    val isNativeCartEnabled: Boolean = false,
    val isStoreModeEnabled: Boolean = false,
    val isECommerceEnabled: Boolean = false,
    val isFeedV3Enabled: Boolean = false,
    val isTabBarWishlistEnabled: Boolean = false,
    val isWeAreReadyToShineEnabled: Boolean = false,
)
