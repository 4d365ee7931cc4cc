/*
 * A title and description pair, used as a shipping method's optional extra details.
 */
package com.lanteren.foundation.model.domain.model.cart

data class ShippingMethodAdditionalInformation(
    val title: String,
    val description: String,
)
