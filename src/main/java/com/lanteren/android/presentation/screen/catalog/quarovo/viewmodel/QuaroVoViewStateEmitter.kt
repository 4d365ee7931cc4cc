/*
 * Builds a QuaroVoViewState from an untyped array of eleven values and emits it into a flow
 * collector. Because emit is a member extension of an open class, subclasses can call it on a
 * FlowCollector in their own scope.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel

import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.TrackingClickType
import com.lanteren.android.presentation.screen.catalog.quarovo.viewstate.QuaroVoViewState

import kotlinx.coroutines.flow.FlowCollector

internal open class QuaroVoViewStateEmitter {
    suspend fun FlowCollector<QuaroVoViewState>.emit(values: Array<Any?>) {
        // Each index maps to one field by position, so the array must hold the values in exactly
        // this order. A value of the wrong type in a non-generic slot throws ClassCastException,
        // while the List casts do not check element types.
        emit(
            QuaroVoViewState(
                currentGridMode = values[0] as GridModes,
                resetGridPosition = values[1] as Boolean,
                currentL3Id = values[2] as String?,
                allL3Items = values[3] as List<CategoryL3UiModel>,
                currentTheme = values[4] as QuaroVoThemeUiModel?,
                allThemes = values[5] as List<QuaroVoThemeUiModel>,
                newPageOrNextThemeLoading = values[6] as Boolean,
                hasSeenTutorials = values[7] as Boolean,
                currentUpdatedProduct = values[8] as QuaroVoThemeItemUiModel?,
                isLoadingThemes = values[9] as Boolean,
                trackingWishlistClickType = values[10] as TrackingClickType?,
            )
        )
    }
}
