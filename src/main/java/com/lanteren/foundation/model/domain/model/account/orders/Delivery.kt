/*
 * Carries a delivery's required name, while its date, store name, tracking link, additional
 * information and address may each be null.
 */
package com.lanteren.foundation.model.domain.model.account.orders

data class Delivery(
    val name: String,
    val date: String?,
    val storeName: String?,
    val trackingLink: String?,
    val additionalInformation: String?,
    val address: String?
)
