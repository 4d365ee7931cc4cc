/*
 * Holds everything the catalog theme screen renders as one immutable value. The combine in the
 * view model fills every field except resetGridPosition, which stays at its default false there.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewstate

import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.TrackingClickType

/**
 * The defaults describe a state before any data arrives: a staggered grid, empty lists, no
 * selected theme, and tutorials treated as already seen.
 */
data class QuaroVoViewState(
    val currentGridMode: GridModes = GridModes.Staggered,
    val resetGridPosition: Boolean = false,
    val currentL3Id: String? = "",
    val allL3Items: List<CategoryL3UiModel> = emptyList(),
    val currentTheme: QuaroVoThemeUiModel? = null,
    val allThemes: List<QuaroVoThemeUiModel> = emptyList(),
    val newPageOrNextThemeLoading: Boolean = false,
    val hasSeenTutorials: Boolean = true,
    val currentUpdatedProduct: QuaroVoThemeItemUiModel? = null,
    val isLoadingThemes: Boolean = false,
    val trackingWishlistClickType: TrackingClickType? = null
)
