package com.lanteren.android.presentation.screen.wardrobing

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Sealed interface representing navigation destinations from Wardrobing.
 */
sealed interface WardrobingDestinations {

    /**
     * Navigate to video player in full screen.
     */
    data class ToFullScreenVideo(
        val url: String,
        val currentPlayPosition: Long,
        val isFromLook: Boolean
    ) : WardrobingDestinations

    /**
     * Navigate to image viewer in full screen.
     */
    data class ToFullScreenImage(
        val imageList: List<String>
    ) : WardrobingDestinations

    /**
     * Navigate to product detail page.
     */
    data class ToProductDetailPage(
        val sku: SkuIdUiModel
    ) : WardrobingDestinations

    /**
     * Navigate to login page.
     */
    data object ToLoginPage : WardrobingDestinations

    /**
     * Navigate to register page.
     */
    data object ToRegisterPage : WardrobingDestinations

    /**
     * Navigate to welcome page with exit.
     */
    data object ToWelcomePage : WardrobingDestinations
}
