/*
 * Groups one transaction's items with its shipping group, shipping type, total amount and an
 * optional invoice link and delivery info. Returns default to disabled with no disclaimer.
 */
package com.lanteren.android.presentation.screen.orders.models

data class TransactionUiModel(
    val identifier: String,
    val shippingGroupId: String,
    val shippingType: ShippingTypeUiModel,
    val invoiceLink: String?,
    val items: List<TransactionItemUiModel>,
    val transactionAmount: String,
    val delivery: DeliveryUiModel?,
    val returnDisclaimer: String? = null,
    val isOrderReturnEnabled: Boolean = false,
)
