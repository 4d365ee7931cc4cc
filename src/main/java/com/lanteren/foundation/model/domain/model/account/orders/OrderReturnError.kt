/*
 * Describes a return error by a required error code, while the message and the scope may each be
 * null.
 */
package com.lanteren.foundation.model.domain.model.account.orders

data class OrderReturnError(
    val errorCode: String,
    val message: String?,
    val scope: String?
)
