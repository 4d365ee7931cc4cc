/*
 * Three states a return validation can take: pending, finalized or cancelled.
 */
package com.lanteren.foundation.model.domain.model.account.orders

enum class ReturnValidation {
    PENDING,
    FINALIZED,
    CANCELLED
}
