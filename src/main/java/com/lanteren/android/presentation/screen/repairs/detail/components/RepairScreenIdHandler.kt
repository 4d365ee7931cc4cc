/*
 * Holds a handler that takes a care service ID and discards it.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

internal val RepairScreenIdHandler = { _: CareServiceIdUiModel -> }
