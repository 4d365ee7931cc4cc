// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Emits a SelraTiaViewState built by the view model from the latest value of every flow,
 * starting once each flow has emitted at least once.
 */
class BeautyVtoViewModelImplCombineFlow(
    @JvmField val flows: Array<out Flow<Any?>>,
    @JvmField val viewModel: BeautyVtoViewModelImpl
) : Flow<SelraTiaViewState> {

    override suspend fun collect(collector: FlowCollector<SelraTiaViewState>) {
        // The array factory sizes the buffer of latest values to the flows array, so both must be
        // given the same flows.
        collector.combineInternal(
            flows,
            BeautyVtoViewModelImplCombineFlowArray(flows),
            BeautyVtoViewModelImplCombineFlowTransform(null, viewModel)
        )
    }
}
