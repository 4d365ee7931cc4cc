/*
 * Holds one composable lambda that draws the size guide sheet content with the mock dispatch and
 * size guide data, a sample SKU, an empty text colour and no find-in-store delete action.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.pdp.models.sizeGuideUiModelMock
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

object SizeGuideLambda {
    val instance = @Composable {
        // The dispatch mock is passed by position, so it has to stay first; SKU selection goes to
        // the shared no-op lambda from SizeGuideSkuSelectionLambda.
        SizeGuideBottomSheetContent(
            inAppDispatchMock,
            skuUiModel = SkuIdUiModel("Sku"),
            productUiModel = "Product",
            colorHexaForText = "",
            onFindInStoreDeleteClick = null,
            sizeGuideUiModel = sizeGuideUiModelMock,
            selectedResultCardProductItem = {},
            onSkuSelected = SizeGuideSkuSelectionLambda.instance,
        )
    }
}
