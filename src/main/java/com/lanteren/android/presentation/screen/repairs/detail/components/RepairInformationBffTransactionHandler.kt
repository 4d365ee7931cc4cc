/*
 * Holds a handler that takes a care service transaction ID and ignores it.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel

internal val RepairInformationBffTransactionHandler = { _: CareServiceTransactionIdUiModel -> }
