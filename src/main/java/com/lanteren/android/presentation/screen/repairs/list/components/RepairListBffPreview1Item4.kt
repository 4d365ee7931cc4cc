/*
 * Singleton function object that accepts a CareServiceIdUiModel and ignores it, filling a
 * care-service callback slot.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

internal object RepairListBffPreview1Item4 : (CareServiceIdUiModel) -> Unit {
    override fun invoke(careServiceId: CareServiceIdUiModel) {}
}
