/*
 * Defines a closed set of immutable values: one list-page value holding ongoing and past
 * purchases, plus click, screen and result values for tracking, return and exchange steps. Most of
 * these values carry the SKU ids they concern. Because the interface is sealed, a `when` over it
 * in this module can cover every case without an `else` branch. The file holds no logic, so what
 * each value triggers is decided by the code that consumes it.
 */
package com.lanteren.android.presentation.screen.orders.models

import com.lanteren.foundation.model.domain.model.product.SkuId

sealed interface OrderTrackingUiModel {

    /**
     * Data-class equality compares both lists element by element, so two pages with the same
     * orders in the same order are equal.
     */
    data class ListPage(
        val purchasesOngoing: List<PurchasedOrderUiModel>,
        val purchasesHistory: List<PurchasedOrderUiModel>
    ) : OrderTrackingUiModel

    data class TrackingLinkClick(
        val data: OrderTrackingDataUiModel
    ) : OrderTrackingUiModel

    data class DetailImageClick(
        val data: OrderTrackingDataUiModel
    ) : OrderTrackingUiModel

    /**
     * Data objects are payload-free singletons: every use is the same instance and `toString`
     * prints the bare name.
     */
    data object InvoiceClick : OrderTrackingUiModel

    data object ReturnClick : OrderTrackingUiModel

    data object ExchangePolicyClick : OrderTrackingUiModel

    data class RequestReturnClick(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel

    data class RequestExchangeClick(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel

    data class ProductSelectionForReturn(
        val sku: SkuId
    ) : OrderTrackingUiModel

    /**
     * The same SKU list can arrive with either flag value, so any branching on exchange
     * availability must read `isExchangeEnabled` rather than the SKUs.
     */
    data class ReturnOrExchangeDetailClick(
        val skus: List<SkuId>,
        val isExchangeEnabled: Boolean
    ) : OrderTrackingUiModel

    data object ContactUsFromSelectionClick : OrderTrackingUiModel

    data class ReturnFormScreen(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel

    data class ReturnReviewScreen(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel

    data class ReturnContinueClick(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel

    data object ReturnSuccessScreen : OrderTrackingUiModel

    /**
     * Quantity stays a raw String and reasons stay free strings; no parsing or validation happens
     * here.
     */
    data class ReturnConfirmClick(
        val skus: List<SkuId>,
        val quantity: String,
        val reasons: List<String>
    ) : OrderTrackingUiModel

    data class ReturnCancelClick(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel

    data class ReturnValidationClick(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel

    data class ExchangeSelectionScreen(
        val skus: List<SkuId>,
        val isExchangeEnabled: Boolean
    ) : OrderTrackingUiModel

    data class ExchangeVariationScreen(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel

    data class ExchangeReviewScreen(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel

    data class ExchangeSuccessBottomSheet(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel

    data class ConfirmVariationClick(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel

    data class ModifyVariationClick(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel

    data class ConfirmExchangeClick(
        val skus: List<SkuId>,
        val shippingMethod: String
    ) : OrderTrackingUiModel

    /**
     * The error code is an unparsed String, passed on alongside the SKUs that failed.
     */
    data class ExchangeFailure(
        val skus: List<SkuId>,
        val errorCode: String
    ) : OrderTrackingUiModel

    data object ContactUsFromVariationClick : OrderTrackingUiModel
    data object ContactUsFromReviewClick : OrderTrackingUiModel
    data object OpenSizeGuideClick : OrderTrackingUiModel
    /**
     * The only payload is a category id and a label, both plain strings.
     */
    data class SelectVariationClick(
        val categoryId: String,
        val label: String
    ) : OrderTrackingUiModel

    data class ValidateBottomSheetClick(
        val skus: List<SkuId>
    ) : OrderTrackingUiModel
}
