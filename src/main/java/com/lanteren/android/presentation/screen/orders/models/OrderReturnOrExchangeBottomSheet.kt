package com.lanteren.android.presentation.screen.orders.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SizeGuideUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Represents the different bottom-sheet types
 */
public sealed interface OrderReturnOrExchangeBottomSheet {
    /**
     * Type of the bottom-sheet
     */
    public data object Policy : OrderReturnOrExchangeBottomSheet

    /**
     * Type of the bottom-sheet
     */
    public data object ExchangeRequest : OrderReturnOrExchangeBottomSheet

    /**
     * Type of the bottom-sheet
     */
    public data object ReturnRequest : OrderReturnOrExchangeBottomSheet

    /**
     * Type of the bottom-sheet
     */
    public data class SizeGuide(
        public val requestState: SizeGuideRequest
    ) : OrderReturnOrExchangeBottomSheet {
        /**
         * Hold the size-guide request state
         */
        public sealed interface SizeGuideRequest {
            /**
             * Sent when the size-guide content is being loaded
             */
            public data object Loading : SizeGuideRequest

            /**
             * Sent when the size-guide content is loaded
             */
            public data class Result(
                val item: TransactionItemUiModel,
                val sizeGuide: SizeGuideUiModel,
                val inAppDispatch: InAppDispatch
            ) : SizeGuideRequest
        }
    }
}
