/*
 * Groups items under one shipping group and shipping type, with a total as text and an optional
 * invoice link, delivery and return disclaimer.
 */
package com.lanteren.foundation.model.domain.model.account.orders

data class Transaction(
    val identifier: String,
    val shippingGroupId: String,
    val shippingType: ShippingType,
    val invoiceLink: String? = null,
    val items: List<TransactionItem>,
    val transactionAmount: String,
    val delivery: Delivery? = null,
    val returnDisclaimer: String? = null
)
