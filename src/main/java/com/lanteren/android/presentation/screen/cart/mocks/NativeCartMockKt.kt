@file:JvmName("NativeCartMockKt")

package com.lanteren.android.presentation.screen.cart.mocks

import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.CartPriceInformationUiModel
import com.lanteren.android.presentation.screen.cart.models.CartPriceUiModel
import com.lanteren.android.presentation.screen.cart.models.CartUiModel
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationConfigurationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationInformationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.cart.ShoppingBag

/**
 * Preview and test cart line: its formerPrice (320) is below its price (6500), so any layout that
 * assumes a markdown is not tested by this data.
 */
val cartItemMock = CartItemUiModel(
    SkuIdUiModel("2343BU"),
    CartPriceInformationUiModel(
        price = CartPriceUiModel(
            value = 6500.0,
            isoValue = "6500",
            symbol = "$",
        ),
        formerPrice = CartPriceUiModel(
            value = 320.0,
            isoValue = "320",
            symbol = "$",
        ),
        null,
        null,
        null,
        null,
    ),
    true,
    1,
    "Gris",
    "XS",
    null,
    "Dauphine MMDauphine MM",
    "Leather",
    "ABCDEF",
    ProductIdUiModel("1234"),
    null,
    true,
    null,
    isUserLogged = true,
    isInWardrobing = false,
    backOrderStatus = false,
    isCustomized = false,
    itemUrl = "",
    tags = emptyList(),
    discountRate = "50% off",
    isSample = false,
    isQuantitySelectorDisplayed = true,
    availabilityMessage = null,
    customizationConfiguration = null,
    isMadeToOrder = true,
    isRemovable = true,
)

/**
 * totalItems is 2 while itemsList holds one entry, so a view that reads the count apart from the
 * list shows a value the list does not back.
 */
val cartMock = CartUiModel(
    smartLinkReference = "aptent",
    totalItems = 2,
    itemsList = listOf(cartItemMock),
    tagList = null,
    giftOption = GiftOption.None,
    isShoppingBagAvailable = false,
    shoppingBagWithGiftCard = ShoppingBag(
        textOnHover = true,
        iconDescription = true
    ),
    closeButtonLaunchToast = false,
    giftCardConfiguration = null,
    showTradeInBeneficts = false,
)

/**
 * The state is idle with no error: not loading, not refreshing, and errorMessage set to null.
 */
val nativeCartMock = NativeCartViewState(
    cartMock,
    emptyList(),
    isLoading = false,
    isRefreshing = false,
    hasError = false,
    errorMessage = null,
)

/**
 * All five options share one icon URL with 0 by 0 size, so the {IMG_WIDTH} and {IMG_HEIGHT}
 * placeholders stay unfilled unless a consumer fills them.
 */
val customizationConfigurationMock = CustomizationConfigurationUiModel(
    productReference = ProductIdUiModel("P01900"),
    customizationServiceId = CustomizationIdUiModel(
        id = "MDXB67CD",
        idType = CustomizationIdTypeUiModel.THREEKIT
    ),
    title = "Personalisation",
    customizationOptionList = listOf(
        CustomizationInformationUiModel(
            titlePersonalization = "55",
            customizationCategory = "Nombre",
            customizationIcon = AssetImageUiModel(
                "https://media.example/images/is/image/catalog/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                0,
                0
            ),
            null
        ),
        CustomizationInformationUiModel(
            titlePersonalization = "Monogram Eclipse This is a long text",
            customizationCategory = "Motif",
            customizationIcon = AssetImageUiModel(
                "https://media.example/images/is/image/catalog/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                0,
                0
            ),
            null
        ),
        CustomizationInformationUiModel(
            titlePersonalization = "Keepall Bandouli\u00e8re",
            customizationCategory = "Mod\u00e8le",
            customizationIcon = AssetImageUiModel(
                "https://media.example/images/is/image/catalog/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                0,
                0
            ),
            null
        ),
        CustomizationInformationUiModel(
            titlePersonalization = "Ribbon stripes",
            customizationCategory = "Ruban",
            customizationIcon = AssetImageUiModel(
                "https://media.example/images/is/image/catalog/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                0,
                0
            ),
            null
        ),
        CustomizationInformationUiModel(
            titlePersonalization = "Blue and Yellow",
            customizationCategory = "Couleurs",
            customizationIcon = AssetImageUiModel(
                "https://media.example/images/is/image/catalog/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                0,
                0
            ),
            null
        ),
    ),
    customization3D = null
)
