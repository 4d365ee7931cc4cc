/*
 * Stateless object implementing (CareServiceIdUiModel) -> Unit with an empty body, passed as the
 * honour-declaration callback.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

internal object RepairListBffPreview1Item5 : (CareServiceIdUiModel) -> Unit {
    override fun invoke(careServiceId: CareServiceIdUiModel) {}
}
