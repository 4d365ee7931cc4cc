/*
 * Lists each kind of bottom sheet the pdp screen can request as a sealed interface, so a when over
 * it is exhaustive; each variant carries only its own payload.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

public sealed interface PdpBottomSheetAction {
    /**
     * Defaults to an empty persistent list, so it can be built with no cross-sell products.
     */
    public data class CrossSellAddToCart(
        val crossSellProductList: ImmutableList<CarouselSItemUiModel> = persistentListOf()
    ) : PdpBottomSheetAction

    /**
     * addedProduct is nullable, so handlers must cope with no cart item.
     */
    public data class AddedToCart(val addedProduct: CartItemUiModel?) : PdpBottomSheetAction

    public data object VtoConsent : PdpBottomSheetAction

    public data class EditCustomization(val url: String, val customizationType: CustomizationType) :
        PdpBottomSheetAction

    /**
     * Keeps the previous customization type beside the new one, which EditCustomization does not.
     */
    public data class MultipleCustomizations(
        val url: String,
        val customizationType: CustomizationType,
        val previousCustomizationType: CustomizationType
    ) : PdpBottomSheetAction

    public data object CameraSettings : PdpBottomSheetAction

    public data class PermissionRefused(val permission: PermissionsBottomSheet) : PdpBottomSheetAction

    /**
     * Title and description are required string resources; only assetUrl may be null.
     */
    public data class ServerOverload(
        val title: StringResourceUiModel,
        val description: StringResourceUiModel,
        val assetUrl: String?,
    ) : PdpBottomSheetAction
}
