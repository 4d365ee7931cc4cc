/*
 * Provides a handler for care service transaction IDs whose body does nothing with them.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel

internal val RepairInformationTransactionHandler = { _: CareServiceTransactionIdUiModel -> }
