/*
 * Shows the size guide bottom sheet in a loading state, then replaces it with the fetched guide
 * for the given product id. A successful result pairs the currently selected item with the mapped
 * guide. If the fetch fails, or the mapping throws, the sheet is shown with null instead. The two
 * showBottomSheet calls must stay in this order so loading is replaced by the outcome.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeBottomSheet
import com.lanteren.android.presentation.screen.pdp.mappers.toSizeGuideUiModel
import com.lanteren.foundation.model.domain.model.product.ProductId

internal class SizeGuideRequester(
    private val viewModel: OrderReturnOrExchangeViewModelImpl,
    private val id: String,
) {
    suspend fun request() {
        viewModel.showBottomSheet(
            OrderReturnOrExchangeBottomSheet.SizeGuide(
                requestState = OrderReturnOrExchangeBottomSheet.SizeGuide.SizeGuideRequest.Loading
            )
        )

        // selectedItem!! throws inside mapCatching when nothing is selected, which turns into a
        // failure and therefore null.
        viewModel.showBottomSheet(
            viewModel.getSizeGuideUseCase(ProductId(id), false).mapCatching { sizeGuideDomain ->
                SizeGuideResponseUiModel(
                    item = viewModel.selectedItem!!.item,
                    sizeGuide = sizeGuideDomain.toSizeGuideUiModel()
                )
            }.getOrNull()?.let { result ->
                OrderReturnOrExchangeBottomSheet.SizeGuide(
                    requestState = OrderReturnOrExchangeBottomSheet.SizeGuide.SizeGuideRequest.Result(
                        item = result.item,
                        sizeGuide = result.sizeGuide,
                        inAppDispatch = viewModel.inAppDispatch,
                    )
                )
            }
        )
    }
}
