/*
 * A singleton function object that accepts a CareServiceIdUiModel and does nothing, for wherever
 * that callback type is required.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

internal object DistantRepairConfirmationCareServiceIdLambda :(CareServiceIdUiModel)-> Unit {
    override fun invoke(careServiceId: CareServiceIdUiModel) {
        //Do Nothing
    }
}
