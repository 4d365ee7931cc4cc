/*
 * Maps each UI availabilities caller constant to the same-named domain constant.
 */
package com.lanteren.android.presentation.screen.cyletra.form.mappers

import com.lanteren.android.presentation.screen.cyletra.models.AvailabilitiesCallerUiModel
import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller

/**
 * The when is exhaustive with no else branch, so adding a UI constant breaks compilation here.
 */
fun AvailabilitiesCallerUiModel.toAvailabilitiesCaller() =
    when (this) {
        AvailabilitiesCallerUiModel.DISTANT_REPAIRS -> AvailabilitiesCaller.DISTANT_REPAIRS
        AvailabilitiesCallerUiModel.APPOINTMENT -> AvailabilitiesCaller.APPOINTMENT
    }
