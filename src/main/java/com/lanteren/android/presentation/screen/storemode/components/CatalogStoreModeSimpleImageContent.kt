/*
 * Shows the image of a simple store mode item by passing its URL to the push card image loader.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.compose.components.PushCardImageLoader
import com.lanteren.android.presentation.screen.storemode.models.StoreModeDataUiModel

internal class CatalogStoreModeSimpleImageContent(private val model: StoreModeDataUiModel) {
    @Composable
    operator fun invoke() {
        // The model must be a StoreModeSimpleUiModel, because any other subtype makes this cast
        // throw ClassCastException.
        PushCardImageLoader(
            imageUrl = (model as StoreModeDataUiModel.StoreModeSimpleUiModel).image.url
        )
    }
}
