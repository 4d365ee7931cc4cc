package com.lanteren.android.presentation.screen.wellanix

import kotlinx.serialization.Serializable

/**
 * Destinations of the personal selections graph: the list, and the detail of one selection read
 * back by its view model from the saved state (selectionId).
 */
sealed class WellaNixRoute {
    @Serializable
    data object List : WellaNixRoute()

    @Serializable
    data class Detail(val selectionId: String) : WellaNixRoute()
}
