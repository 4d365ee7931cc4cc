/*
 * Lists the three states a validation can take: validated, pending or cancelled.
 */
package com.lanteren.android.presentation.screen.orders.models

enum class ValidationUiModel {
    VALIDATED,
    PENDING,
    CANCELLED,
}
