/*
 * Holds the portal screen's state as one immutable value: optional portal, loading and error
 * flags, sound and accessibility settings.
 */
package com.lanteren.android.presentation.screen.portal.models

/**
 * Defaults give the starting state: no portal, sound on, every other flag false.
 */
data class PortalViewState(
    val portal: PortalUiModel? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isSoundOn: Boolean = true,
    val soundManuallySet: Boolean = false,
    val isNavigationSimplified: Boolean = false,
    val isAutoPlayDisabled: Boolean = false,
    val isContrastEnhanced: Boolean = false,
)
