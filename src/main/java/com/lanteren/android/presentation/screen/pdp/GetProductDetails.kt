/*
 * Loads a product's details into the view model and then starts the follow-up fetches that depend
 * on it. A single coroutine raises the loading flags and resolves the store code. It runs fetch,
 * feature check and mapping inside one runCatching, so an exception from any of them goes to the
 * failure branch. Success derives the customization type, updates state and tracks the screen
 * event. Failure reports to monitoring and logs. After either outcome the flags are cleared and
 * monitoring.clear() runs. Size guide and availabilities are then each fetched in their own
 * viewModelScope coroutine, so they run concurrently and do not hold this one.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.pdp.PDPMonitoring
import com.lanteren.android.presentation.screen.pdp.mappers.toCustomizationId
import com.lanteren.android.presentation.screen.pdp.mappers.toProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ThreeKitFeatureUiModel
import com.lanteren.android.presentation.screen.plp.models.CatalogMode
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.extensions.isNotNullOrBlank
import com.lanteren.foundation.model.domain.model.sync.Feature
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun PdpViewModelImpl.getProductDetails(
        productId: SkuIdUiModel,
        customizationId: CustomizationIdUiModel?,
        tryOnInRfidMode: Boolean = false,
        monitoring: MonitorAction
    ) {
        viewModelScope.launch {
            // _isAddingToCart and _productLoading are reset below whatever the outcome, but
            // _productFetchStarted stays true once set.
            _isAddingToCart.update { true }
            _productLoading.value = true
            _productFetchStarted.value = true

            SkuIdUiModel.checkId(productId)

            // Connect the dots between UI and business
            val customizationIdDomain = customizationId?.toCustomizationId()
            // The store code is sent only in IN_STORE catalog mode; in any other mode the request
            // carries null.
            val rmsCode = if (catalogMode == CatalogMode.IN_STORE) storeRmsCode else null

            runCatching {
                val product = getProductDetailUseCase.getProduct(
                    productId.id, isExclusiveSale, customizationIdDomain, rmsCode
                ).getOrThrow()
                // The DIAMONDS_PDP check happens inside runCatching, so a throw here is treated
                // like a failed product fetch.
                val isStompJsHelperEnabled =
                    isFeatureAvailableUseCase.checkFeaturesAvailable(arrayOf(Feature.DIAMONDS_PDP), false)
                product.toProductUiModel(isStompJsHelperEnabled)
            }.onSuccess { product ->
                val customizationType = when {
                    // Branches are checked in order, so the first match wins. For example, a
                    // product with a MONOGRAM threeKit feature and also a hotStamping block
                    // becomes MONOGRAM. A BEAUTY threeKit feature maps to ENGRAVING.
                    product.customization?.threeKit?.feature == ThreeKitFeatureUiModel.MONOGRAM -> CustomizationType.MONOGRAM
                    product.customization?.threeKit?.feature == ThreeKitFeatureUiModel.BEAUTY -> CustomizationType.ENGRAVING
                    product.customization?.hotStamping != null -> CustomizationType.HOTSTAMPING
                    product.customization?.perfumeEngraving != null -> CustomizationType.PERFUME_ENGRAVING
                    else -> CustomizationType.NO_CUSTOMIZATION
                }
                _showShareIcon.value = product.shareUrl.isNotNullOrBlank()
                handleProductSuccess(productId.id, product, customizationType, tryOnInRfidMode)
                trackPdpEvent(
                    PdpTrackingUiModel.PdpScreen(
                        isExclusiveSale,
                        pdpFeatureFlagsFlow.value.isBackInStockEnabled,
                        isFromNativeShare
                    )
                )
            }.onFailure {
                monitoring.reportError(PDPMonitoring.Error.LoadProductScreenError(cause = it))
                LegacyLogger.logSafeE("PDP details loading error", it.toString())
            }
            // Reached after both success and failure, so the flags are always cleared.
            _productLoading.value = false
            _isAddingToCart.update { false }
            monitoring.clear()

            // To fetch Size Guide
            viewState.value.product?.let {
                // These fetches read state after handleProductSuccess has run. Each is launched
                // only if that state is non-null at this point.
                viewModelScope.launch {
                    getSizeGuide(it.isSizeGuideHidden, it.identifier)
                }
            }

            // To fetch availabilities
            productState.value?.let {
                viewModelScope.launch {
                    loadProductAvailabilities(productId.id)
                }
            }
            // to fetch current product's variations availability
            productState.value?.let {
                viewModelScope.launch {
                    loadProductVariationsAvailabilities(productId.id, it)
                }
            }
        }
    }
