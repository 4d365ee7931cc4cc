/*
 * Request body naming the install to unsubscribe from back-in-stock updates.
 */
package com.lanteren.foundation.model.domain.model.product.availability

data class BackInStockUnsubscribeBody(val installIdentifier: String)
