/*
 * Renders ProductContextualSizeComposable with the shared mock size list and an empty item click
 * handler, so tapping a model item does nothing.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.modelSizeVariationListMock

@Suppress("TopLevelPropertyNaming", "VariableNaming")
internal val ProductContextualSizeContent: @Composable () -> Unit = {
    ProductContextualSizeComposable(
        modelSizeListMock = modelSizeVariationListMock,
        onModelItemClick = {}
    )
}
