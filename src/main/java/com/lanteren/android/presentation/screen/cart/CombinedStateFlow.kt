/*
 * Builds the cart view state by combining an array of flows positionally. Each emission casts
 * fixed slots into one NativeCartViewState field, so the array's order is a contract.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.cart.models.CartContributionUiModel
import com.lanteren.android.presentation.screen.cart.models.CartItemIdUiModel
import com.lanteren.android.presentation.screen.cart.models.CartUiModel
import com.lanteren.android.presentation.screen.cart.models.NativeCartFeatureFlags
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedStateFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: NativeCartViewModelImpl
) : Flow<NativeCartViewState> {

    override suspend fun collect(collector: FlowCollector<NativeCartViewState>) {
        // Indices 0 to 13 are read, so the array needs at least fourteen flows in this order. A
        // value of the wrong type throws ClassCastException, and null in a Boolean slot also
        // throws.
        combine(*flows) {
            // Slot 8 feeds the third argument and slot 13 the fifth, so positions do not match
            // argument order. Gift card items are read from the view model on every combined
            // emission, not from a flow.
            NativeCartViewState(
                it[0] as CartUiModel?,
                it[1] as List<Nothing>?,
                (it[8] as CartItemIdUiModel?)?.id,
                it[3] as Boolean,
                it[13] as Boolean,
                it[2] as Boolean,
                it[4] as Boolean,
                it[5] as Pair<Nothing, Nothing>?,
                it[6] as NativeCartFeatureFlags,
                it[7] as ArrayList<GenericNotification>,
                (it[9] as List<PerfumeSampleUiModel>).toImmutableList(),
                (it[10] as List<PerfumeSampleUiModel>).toImmutableList(),
                contactUsUiModel = it[11] as ContactUsUiModel,
                contributionUiModel = it[12] as CartContributionUiModel?,
                giftCardItems = viewModel.giftCardItems()
            )
        }.collect(collector)
    }
}
