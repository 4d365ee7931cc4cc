/*
 * Lists the bottom sheets the product detail page can show, one nested variant per sheet, each
 * holding only the data its sheet needs. Variants with no data are data objects, and the others
 * are data classes, so two requests with equal fields compare equal.
 */
package com.lanteren.android.presentation.screen.pdp.components

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SizeGuideUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import kotlinx.collections.immutable.ImmutableList

/**
 * Being sealed, every subtype lives in this module, so a when over it can be exhaustive and a new
 * variant forces each such when to handle it.
 */
sealed interface PdpBottomSheetType {
    /**
     * The product is nullable, so this sheet can be requested without a cart item and readers must
     * handle null.
     */
    data class AddToCart(
        val addedProduct: CartItemUiModel?,
    ) : PdpBottomSheetType

    /**
     * Title and description are resource models rather than plain text, while the asset URL may be
     * null.
     */
    data class ServerOverload(
        val title: StringResourceUiModel,
        val description: StringResourceUiModel,
        val assetUrl: String?,
    ) : PdpBottomSheetType

    data class Variations(
        val variations: List<VariationUiModel>,
        val shouldDisplayAvailability: Boolean,
    ) : PdpBottomSheetType

    /**
     * Defaults to false, so BackInStock() builds the sheet with consent unset.
     */
    data class BackInStock(
        val hasLegalConsent: Boolean = false,
    ) : PdpBottomSheetType

    data class Disclaimer(
        val title: StringResourceUiModel,
        val description: StringResourceUiModel,
    ) : PdpBottomSheetType

    data object CameraPermission : PdpBottomSheetType

    data class Permissions(
        val uiModel: PermissionsBottomSheet,
    ) : PdpBottomSheetType

    data object TermsAndConditions : PdpBottomSheetType

    data object FindInStore : PdpBottomSheetType

    data object ContactUs : PdpBottomSheetType

    data object CancelProductCustomization : PdpBottomSheetType

    data class SizeGuide(
        val sizeGuide: SizeGuideUiModel,
    ) : PdpBottomSheetType

    data class Reinsurance(
        val reinsurance: ReinsuranceUiModel,
    ) : PdpBottomSheetType

    /**
     * The list is an ImmutableList, which cannot be changed after the sheet is built.
     */
    data class CrossSellAddToCart(
        val crossSellProductList: ImmutableList<CarouselSItemUiModel>,
    ) : PdpBottomSheetType

    data object UserConsentVtoPopIn : PdpBottomSheetType

    data class VirtualStudioConsents(
        val virtualStudioConfigValues: PdpVirtualStudioConfigValues,
    ) : PdpBottomSheetType

    data class EditCustomization(
        val url: String,
        val customizationType: CustomizationType,
    ) : PdpBottomSheetType

    /**
     * Unlike EditCustomization, this keeps both the new and the previous customization type.
     */
    data class MultipleCustomizations(
        val url: String,
        val customizationType: CustomizationType,
        val previousCustomizationType: CustomizationType,
    ) : PdpBottomSheetType
}
