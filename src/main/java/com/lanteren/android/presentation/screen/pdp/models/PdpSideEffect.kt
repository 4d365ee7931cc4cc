package com.lanteren.android.presentation.screen.pdp.models

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LegalConsentContextUiModel
import kotlinx.collections.immutable.ImmutableList
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType

sealed interface PdpSideEffect {
    /**
     * Navigation groups the side effects that move to another screen, so a consumer can match them
     * as one branch.
     */
    sealed class Navigation : PdpSideEffect {
        /**
         * Carries the target url together with the customization type.
         */
        data class NavigateToCustomization(
            val url: String,
            val customizationType: CustomizationType,
        ) : Navigation()
    }

    /** The product could not be loaded. */
    data class OnProductDetailError(val isExclusiveSale: Boolean, val productSku: String) : PdpSideEffect

    /** The beauty try-on legal consent is to be shown for the context. */
    data class OnDisplayBeautyLegalConsent(val consentContext: LegalConsentContextUiModel) : PdpSideEffect

    /** The product went into the native cart, which now holds cartCount items. */
    data class AddToCartSuccess(
        val product: ProductUiModel,
        val cartCount: Int,
        val crossSellProducts: ImmutableList<CarouselSItemUiModel>,
    ) : PdpSideEffect

    /** The product is to be added through the web cart. */
    data class AddToCartFromWebView(val product: ProductUiModel) : PdpSideEffect

    /** The product page is to be left. */
    data object Close : PdpSideEffect
}
