/*
 * Holds a singleton no-op selection callback, passed as the eighth argument of RepairListScreen in
 * RepairListFullPreview.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

internal object FullPreviewSelectCallback4 : Function1<CareServiceIdUiModel, Unit> {
    override fun invoke(it: CareServiceIdUiModel) {
        return Unit
    }
}
