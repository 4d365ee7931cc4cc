/*
 * Exposes the simplify-navigation preference as a state flow and accepts tracking events from the
 * viewer.
 */
package com.lanteren.android.presentation.screen.imageviewer

import kotlinx.coroutines.flow.StateFlow

interface ImageViewerViewModel {
    val simplifyNavigationFlow: StateFlow<Boolean>

    fun trackEvent(
        imageViewer: ImageViewerTrackingUiModel,
    )
}
