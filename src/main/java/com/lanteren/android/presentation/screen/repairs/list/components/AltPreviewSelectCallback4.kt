/*
 * Holds a private singleton function that takes a CareServiceIdUiModel, ignores it and returns
 * Unit, doing nothing.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

private object AltPreviewSelectCallback4 : Function1<CareServiceIdUiModel, Unit> {
    override fun invoke(it: CareServiceIdUiModel) {
        return Unit
    }
}
