/*
 * Lists the bottom sheets the beauty screen can show, each variant carrying only the data its
 * sheet needs.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet

sealed interface BeautyBottomSheet {
    data object Loading : BeautyBottomSheet
    data object ApplicationTips : BeautyBottomSheet
    data class Permissions(val data: PermissionsBottomSheet) : BeautyBottomSheet
    /**
     * Holds a list of items, whereas BackInStock holds a single one.
     */
    data class AddToCartMultiple(
        val items: List<BeautyAddToCartUiModel>,
    ) : BeautyBottomSheet

    /**
     * isLegalConsentRequired is set by whoever builds the sheet.
     */
    data class BackInStock(
        val item: BeautyAddToCartUiModel,
        val isLegalConsentRequired: Boolean,
    ) : BeautyBottomSheet
}
