/*
 * Holds the serializable navigation route that carries a transaction id.
 */
package com.lanteren.android.presentation.screen.orders

import kotlinx.serialization.Serializable

class OrderRoute {

    @Serializable
    data class ReturnOrExchange(val transactionId: String)
}
