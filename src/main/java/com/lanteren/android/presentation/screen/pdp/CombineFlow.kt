/*
 * Turns an ordered array of flows into a stream of PdpViewState, building a new state each time
 * any source flow emits. A flow's position in the array decides which state field it feeds, so the
 * array needs at least 23 flows in a fixed order. inAppDispatch, displaySizeGuide and catalogMode
 * come from the view model and are read only when a combination is built, so a change to them
 * alone emits nothing.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpAppConfigValues
import com.lanteren.android.presentation.screen.pdp.models.PdpFeatureFlags
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.models.StoreButtonType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductAvailabilityUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SizeGuideUiModel
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.ProductServiceType
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Typing the flows as Any? lets one array mix value types, and the casts below turn them back into
 * each field's type.
 */
class CombineFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: PdpViewModelImpl
) : Flow<PdpViewState> {
    /**
     * Nothing is emitted until every source flow has emitted at least once.
     */
    override suspend fun collect(collector: FlowCollector<PdpViewState>) {
        // The indices do not follow field order: slot 5 feeds engagementMessages, slot 20 feeds
        // beautyLegalConsent and slot 21 feeds displayPdpColorPicker. A slot holding the wrong
        // type fails its cast at run time, and the ImmutableList casts check only the list type,
        // not its elements.
        combine(*flows) { array ->
            PdpViewState(
                inAppDispatch = viewModel.inAppDispatch,
                product = array[0] as ProductUiModel?,
                isConnected = array[1] as Boolean,
                isNetworkError = array[2] as Boolean,
                isProductError = array[3] as Boolean,
                isProductLoading = array[4] as Boolean,
                displayRelated = array[6] as Boolean,
                displayServices = array[7] as Boolean,
                features = array[8] as PdpFeatureFlags,
                appConfig = array[9] as PdpAppConfigValues,
                engagementMessages = array[5] as Boolean,
                displayThreeKit = array[10] as Boolean,
                displayShareBottomSheet = array[11] as Boolean,
                displayAvailabilityStore = array[12] as Boolean,
                showCancelProductCustomizationBottomSheet = array[13] as Boolean,
                storeButtonTypeSelected = array[14] as StoreButtonType?,
                availability = array[15] as ProductAvailabilityUiModel?,
                displaySizeGuide = !viewModel.storeRmsCode.isNullOrBlank(),
                sizeGuide = array[16] as SizeGuideUiModel?,
                carouselItems = array[17] as ImmutableList<CarouselSItemUiModel>,
                toasterMessage = array[18] as String,
                catalogMode = viewModel.catalogMode,
                services = array[19] as ImmutableList<ProductServiceType>,
                displayPdpColorPicker = array[21] as Boolean,
                beautyLegalConsent = array[20] as BeautyLegalConsentUiModel?,
                overrideProductLoading = array[22] as Boolean
            )
        }.collect(collector)
    }
}
