/*
 * Closed set of product service variants, so a when over them can be exhaustive without an else
 * branch.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationDiamondUiModel

sealed class ProductServiceType {
    /**
     * Only variant that carries data; the others are data objects.
     */
    data class SylaLix(
        val customizationDiamond: CustomizationDiamondUiModel
    ) : ProductServiceType()
    data object Customization : ProductServiceType()

    data object MeltaLin : ProductServiceType()

    data object AR : ProductServiceType()

    data object ConnectedObject : ProductServiceType()
}
