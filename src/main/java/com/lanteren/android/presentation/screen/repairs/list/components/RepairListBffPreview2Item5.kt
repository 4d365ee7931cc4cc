/*
 * Object implementing (CareServiceIdUiModel) -> Unit whose invoke does nothing, supplied as the
 * honour-declaration change handler.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

internal object RepairListBffPreview2Item5 : (CareServiceIdUiModel) -> Unit {
    override fun invoke(careServiceId: CareServiceIdUiModel) {}
}
