/*
 * Holds the whole state of one screen as a single immutable value. Every property except
 * inAppDispatch has a default, so a state can be built from inAppDispatch alone and then changed
 * through copy. It covers loading and error flags, product and availability data, feature flags,
 * app config values, list content and bottom-sheet content.
 */
package com.lanteren.android.presentation.screen.pdp.models

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.ProductServiceType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductAvailabilityUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SizeGuideUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.plp.models.CatalogMode
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A fresh instance starts with isAvailabilityLoading true while every other loading flag starts
 * false, so availability counts as pending until a later copy sets it false. productAvailability
 * is internal, so only this module can read it. List fields default to empty persistent lists, so
 * they are never null.
 */
data class PdpViewState(
    val inAppDispatch: InAppDispatch,
    val product: ProductUiModel? = null,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isAddToCartLoading: Boolean = false,
    val isAvailabilityLoading: Boolean = true,
    val isWishlistLoading: Boolean = false,
    val isShareAvailable: Boolean = false,
    val pdpFeatureFlags: PdpFeatureFlags = PdpFeatureFlags(),
    val pdpAppConfigValues: PdpAppConfigValues = PdpAppConfigValues(),
    val storeButtonType: StoreButtonType? = null,
    internal val productAvailability: ProductAvailabilityUiModel? = null,
    val isStoreMode: Boolean = false,
    val rmsCode: String? = null,
    val sizeGuide: SizeGuideUiModel? = null,
    val shouldDisplayYAMLSection: Boolean = false,
    val ymalProductList: ImmutableList<CarouselSItemUiModel> = persistentListOf(),
    val isYmalLoading: Boolean = false,
    val isInWishlist: Boolean = false,
    val isUserLogged: Boolean = false,
    val traceabilityRedirectUrl: String? = null,
    val catalogMode: CatalogMode? = null,
    val serviceList: ImmutableList<ProductServiceType> = persistentListOf(),
    val shouldShowCancelProductCustomizationBottomSheet: Boolean = false,
    val consentBottomSheetContent: BeautyLegalConsentUiModel? = null,
    val isNavigationSimplified: Boolean = false,
    val isAutoPlayDisabled: Boolean = false,
)
