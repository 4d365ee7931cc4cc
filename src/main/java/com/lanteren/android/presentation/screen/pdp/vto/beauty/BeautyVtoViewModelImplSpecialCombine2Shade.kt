/*
 * Turns one combined emission of four values into a SelraTiaViewState and emits it. The values
 * arrive by index in the order of the combined flows, and the feature flags are read from the view
 * model.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaResponseUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaScanState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState
import kotlinx.coroutines.flow.FlowCollector

class BeautyVtoViewModelImplSpecialCombine2Shade(
    private val viewModel: BeautyVtoViewModelImpl,
) : suspend (FlowCollector<SelraTiaViewState>, Array<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<SelraTiaViewState>, values: Array<Any?>) {
        val isIntroDone = values[0] as Boolean
        val isScanning = values[1] as Boolean
        val scanState = values[2] as SelraTiaScanState
        // Only the response may be null; the three casts above throw if their slot holds null.
        val response = values[3] as SelraTiaResponseUiModel?
        val flags = viewModel.featureFlags
        collector.emit(SelraTiaViewState(isIntroDone, isScanning, scanState, response, flags))
    }
}
