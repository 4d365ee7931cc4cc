/*
 * Decides whether the cancel-customization bottom sheet is shown.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel

/**
 * True only when there is a current ThreeKit configuration, the dialog is visible and no cancel is
 * recorded; a null product gives false.
 */
internal fun shouldShowCancelProductCustomizationBottomSheet(
    product: ProductUiModel?,
    isCancelProductCustomizationDialogVisible: Boolean,
    hasCancelThreeKitConfiguration: Boolean,
) =
    (product?.customization?.threeKit?.currentConfiguration != null &&
            isCancelProductCustomizationDialogVisible &&
            !hasCancelThreeKitConfiguration)
