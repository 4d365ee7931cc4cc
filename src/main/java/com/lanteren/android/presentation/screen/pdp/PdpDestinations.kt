package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.CatalogMode

/**
 * Closed set of navigation targets the product page can request; being sealed lets a `when` over
 * it be checked for exhaustiveness, so adding a destination forces every handler to cover it.
 */
internal sealed interface PdpDestinations {
    data class ToWelcomePage(val loginContext: LoginContext) : PdpDestinations
    data class ToWishlistPage(
        val isStoreModeContext: Boolean = false,
    ) : PdpDestinations
    data object ToPrivacyPolicyPage : PdpDestinations
    /**
     * The url is nullable, so the handler must cope with a missing address; isCart defaults to
     * false, so only callers that set it mark the page as the cart.
     */
    data class ToWebViewPage(
        val url: String?,
        val isCart: Boolean = false,
    ) : PdpDestinations
    /**
     * Only the SKU is required; every other field has a default, so plain product links need pass
     * nothing more.
     */
    data class ToProductPage(
        val skuIdUiModel: SkuIdUiModel,
        val isExclusiveSale: Boolean = false,
        val rmsCode: String? = null,
        val catalogMode: CatalogMode? = null,
    ) : PdpDestinations

    data class ToBeautyVtoPage(
        val product: ProductUiModel,
    ) : PdpDestinations

    data class ToArPage(
        val skuIdUiModel: SkuIdUiModel,
    ) : PdpDestinations

    data class ToEngravingPage(
        val engravingUrl: String,
        val sku: SkuIdUiModel,
        val productName: String,
        val caratSize: String,
    ) : PdpDestinations

    data class ToMyMonogramWebViewPage(
        val configuratorUrl: String,
    ) : PdpDestinations

    data class ToPerfumeEngravingWebViewPage(
        val configuratorUrl: String,
    ) : PdpDestinations

    data class ToHotStampingWebViewPage(
        val configuratorUrl: String,
    ): PdpDestinations

    data class ToEngravingWebViewPage(
        val configuratorUrl: String,
    ): PdpDestinations

    data object ToNativeCartPage : PdpDestinations

    data class ToStoreLocatorPage(
        val storeLocatorUrl: String,
    ) : PdpDestinations

    data object ToSelraTiaPage : PdpDestinations
    data object ToCatalogAfterStoreModePage : PdpDestinations
    data object ToMeltaLinSectionToPage : PdpDestinations
    data object ToWifiDeviceToPage: PdpDestinations

    /**
     * Carries a list of store codes rather than one, and the list may be empty.
     */
    data class ToVirtualStudioOsaPage(
        val virtualStudioConfig: PdpVirtualStudioConfigValues,
        val storeCodes: List<String>,
    ) : PdpDestinations
}
