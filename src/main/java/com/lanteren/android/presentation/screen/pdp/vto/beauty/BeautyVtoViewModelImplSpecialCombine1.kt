/*
 * Builds the beauty VTO view state by combining an array of flows and reading the first 21 values
 * by position. Each slot is cast to its expected type, so the array order must match indexes 0 to
 * 20; a value of the wrong type throws ClassCastException during collection. The phone number,
 * feature flags, standalone mode and stacking availability come straight from the view model on
 * each emission. Changes to those alone do not produce a new state. Only an emission from one of
 * the combined flows does.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.renvivel.perfectlib.LookInfo
import com.renvivel.perfectlib.SkuInfo
import com.lanteren.android.presentation.screen.pdp.models.PdpAppConfigValues
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.ApplicationTipsUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyPictureUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class BeautyVtoViewModelImplSpecialCombine1(
    private val flows: Array<out Flow<*>>,
    private val viewModel: BeautyVtoViewModelImpl,
) : Flow<BeautyVtoViewState> {

    /**
     * The List<Nothing>? casts cannot be checked at runtime because element types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<BeautyVtoViewState>) {
        // combine emits only once every flow has produced a value, then recomputes the whole state
        // on each later change.
        combine(*flows) { values ->
            val mode = values[0] as BeautyVtoMode
            // Nothing is a subtype of every type, so these lists fit any element type the state
            // expects. The elements are not checked here.
            val categories = values[1] as List<Nothing>?
            val products = values[2] as List<Nothing>?
            val looks = values[3] as List<Nothing>?
            val selectedProduct = values[4] as TryOnProductUiModel?
            val comparedProduct = values[5] as TryOnProductUiModel?
            val configValues = values[6] as PdpAppConfigValues
            val picture = values[7] as BeautyPictureUiModel?
            val isCameraActive = values[8] as Boolean
            val isComparing = values[9] as Boolean
            val isLoading = values[10] as Boolean
            val isSdkReady = values[11] as Boolean
            val appliedSku = values[12] as SkuInfo?
            val appliedLook = values[13] as LookInfo?
            val comparedSku = values[14] as SkuInfo?
            val baseSku = values[15] as SkuInfo?
            val baseLook = values[16] as LookInfo?
            val lookProduct = values[17] as TryOnProductUiModel?
            val selectedLook = values[18] as LookUiModel?
            val applicationTips = values[19] as ApplicationTipsUiModel?
            val isApplicationTipsLoading = values[20] as Boolean
            // This is read fresh per emission but is not itself a flow.
            val customerServicePhoneNumber = viewModel.appConfig.customerServicePhoneNumber
            // Stacking is offered only outside standalone mode, for products that define a stacking type
            val isStackingAvailable =
                !viewModel.isStandaloneMode && viewModel.selectedProduct.value?.stackingType != null
            // The arguments are positional, so their order must follow the BeautyVtoViewState
            // constructor; only isStandaloneMode is passed by name.
            BeautyVtoViewState(
                mode,
                categories,
                products,
                looks,
                configValues,
                picture,
                isCameraActive,
                isComparing,
                selectedProduct,
                comparedProduct,
                isLoading,
                isSdkReady,
                appliedSku,
                appliedLook,
                comparedSku,
                baseSku,
                baseLook,
                lookProduct,
                selectedLook,
                customerServicePhoneNumber,
                viewModel.featureFlags,
                applicationTips,
                isApplicationTipsLoading,
                isStackingAvailable,
                isStandaloneMode = viewModel.isStandaloneMode,
            )
        }.collect(collector)
    }
}
