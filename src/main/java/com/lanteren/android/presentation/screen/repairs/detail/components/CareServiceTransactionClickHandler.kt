/*
 * Holds a handler that accepts a care service transaction ID and does nothing.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel

internal val CareServiceTransactionClickHandler = { _: CareServiceTransactionIdUiModel -> }
