/*
 * Enumerates three validation states: pending, finalized and cancelled.
 */
package com.lanteren.android.presentation.screen.orders.models

enum class ReturnValidationUiModel {
    PENDING,
    FINALIZED,
    CANCELLED,
}
