/*
 * Builds fixed sample cart and customization UI models as top-level values, and names the file
 * facade NativeCartMockKt for Java callers. The item mock feeds the cart mock, which feeds the
 * view-state mock. Top-level vals are initialized top to bottom, so these must stay in this
 * declaration order. The customization mock stands alone.
 */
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
 * Builds one available, wishlist-eligible cart line with an editable quantity and no bundle,
 * pre-order, back-order or customization data. Its prices are given both as raw doubles and as
 * ready-made strings, with the currency symbol kept separate. The last four price-information
 * arguments are null.
 */
val cartItemMock = CartItemUiModel(
    SkuIdUiModel("2343BU"),
    CartPriceInformationUiModel(
        totalAmount = CartPriceUiModel(
            priceRaw = 6500.0,
            price = "6500",
            currency = "$",
        ),
        taxAmount = CartPriceUiModel(
            priceRaw = 320.0,
            price = "320",
            currency = "$",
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
    isAvailable = true,
    bundle = false,
    bundleParent = false,
    isBaby = false,
    comboSkuDisplayName = "",
    bundleChildSkus = emptyList(),
    commercialTag = null,
    matchPreOrderRules = false,
    matchBackOrderRules = false,
    disclaimer = null,
    isQuantityEditable = true,
    customization = null,
    isWishlistEligible = true,
)

/**
 * Builds a cart that holds cartItemMock as its only entry, with itemCount set directly to 2 rather
 * than taken from the list size. It has no price info, no gift option, no samples and PayPal off,
 * and its shopping bag is both eligible and requested.
 */
val cartMock = CartUiModel(
    identifier = "aptent",
    itemCount = 2,
    cartItems = listOf(cartItemMock),
    priceInfo = null,
    giftOption = GiftOption.None,
    shoppingBag = ShoppingBag(
        isEligible = true,
        isRequested = true
    ),
    containsPerfume = false,
    cartSamples = null,
    isPaypalEnabled = false,
)

/**
 * Builds the view state for a loaded cart without error on top of cartMock, with an empty list as
 * the second argument.
 */
val nativeCartMock = NativeCartViewState(
    cartMock,
    emptyList(),
    isCartLoading = false,
    isError = false,
)

/**
 * Builds a customization for one SKU with a THREEKIT id and five information entries. Every entry
 * reuses the same image URL, keeps its {IMG_WIDTH} and {IMG_HEIGHT} tokens as written, passes 0
 * and 0 as the two numeric image arguments and leaves its last argument null. The French titles
 * use Unicode escapes for their accented letters.
 */
val customizationConfigurationMock = CustomizationConfigurationUiModel(
    sku = SkuIdUiModel("P01900"),
    identifier = CustomizationIdUiModel(
        id = "MDXB67CD",
        type = CustomizationIdTypeUiModel.THREEKIT
    ),
    title = "Personalisation",
    informationList = listOf(
        CustomizationInformationUiModel(
            value = "55",
            title = "Nombre",
            image = AssetImageUiModel(
                "https://media.example/images/is/image/catalog/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                0,
                0
            ),
            null
        ),
        CustomizationInformationUiModel(
            value = "Monogram Eclipse This is a long text",
            title = "Motif",
            image = AssetImageUiModel(
                "https://media.example/images/is/image/catalog/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                0,
                0
            ),
            null
        ),
        CustomizationInformationUiModel(
            value = "Keepall Bandouli\u00e8re",
            title = "Mod\u00e8le",
            image = AssetImageUiModel(
                "https://media.example/images/is/image/catalog/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                0,
                0
            ),
            null
        ),
        CustomizationInformationUiModel(
            value = "Ribbon stripes",
            title = "Ruban",
            image = AssetImageUiModel(
                "https://media.example/images/is/image/catalog/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                0,
                0
            ),
            null
        ),
        CustomizationInformationUiModel(
            value = "Blue and Yellow",
            title = "Couleurs",
            image = AssetImageUiModel(
                "https://media.example/images/is/image/catalog/1/PP_VP_L/brand--Men_Show_SS23_LOOK03_VISUAL4.jpg?wid={IMG_WIDTH}&hei={IMG_HEIGHT}",
                0,
                0
            ),
            null
        ),
    ),
)
