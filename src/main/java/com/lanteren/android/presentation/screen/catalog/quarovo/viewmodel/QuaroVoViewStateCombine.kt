/*
 * Merges ten state flows into one QuaroVoViewState through kotlinx combine, emitting again
 * whenever any of them emits. Values are read by position, so the array must hold the flows in
 * exactly this order: grid mode, L3 items, L3 id, themes, current theme, page-loading flag,
 * tutorials flag, updated product, themes-loading flag, wishlist click type.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel

import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.TrackingClickType
import com.lanteren.android.presentation.screen.catalog.quarovo.viewstate.QuaroVoViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Combines the view model's state flows into a single view state.
class QuaroVoViewStateCombine(
    private val flows: Array<Flow<*>>
) : Flow<QuaroVoViewState> {
    override suspend fun collect(collector: FlowCollector<QuaroVoViewState>) {
        // combine emits nothing until every flow has emitted at least once. A non-generic cast
        // throws ClassCastException when a value of another type sits at its index.
        combine(*flows) { value ->
            val currentGridMode = value[0] as GridModes
            // The list casts are unchecked, so a wrong element type fails only later, where the
            // elements are used.
            @Suppress("UNCHECKED_CAST")
            val allL3Items = value[1] as List<CategoryL3UiModel>?
            val currentL3Id = value[2] as String?
            @Suppress("UNCHECKED_CAST")
            val allThemes = value[3] as List<QuaroVoThemeUiModel>
            val currentTheme = value[4] as QuaroVoThemeUiModel?
            val newPageOrNextThemeLoading = value[5] as Boolean
            val hasSeenTutorials = value[6] as Boolean
            val currentUpdatedProduct = value[7] as QuaroVoThemeItemUiModel?
            val isLoadingThemes = value[8] as Boolean?
            val trackingWishlistClickType = value[9] as TrackingClickType?
            QuaroVoViewState(
                currentGridMode = currentGridMode,
                allL3Items = allL3Items.orEmpty(),
                currentL3Id = currentL3Id,
                allThemes = allThemes,
                currentTheme = currentTheme,
                newPageOrNextThemeLoading = newPageOrNextThemeLoading,
                hasSeenTutorials = hasSeenTutorials,
                currentUpdatedProduct = currentUpdatedProduct,
                isLoadingThemes = isLoadingThemes ?: false,
                trackingWishlistClickType = trackingWishlistClickType
            )
        }.collect(collector)
    }
}
