/*
 * Singleton function object that accepts a CareServiceIdUiModel and discards it, used as the
 * care-service click handler.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

internal object RepairListBffPreview2Item4 : (CareServiceIdUiModel) -> Unit {
    override fun invoke(careServiceId: CareServiceIdUiModel) {}
}
