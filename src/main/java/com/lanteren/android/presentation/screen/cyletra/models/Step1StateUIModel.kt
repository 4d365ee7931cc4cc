/*
 * Holds step one's form state; all three fields default to null, and nothing here keeps
 * formattedCallDate in step with callDate.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod

data class Step1StateUIModel(
    val contactMethod: DistantRepairContactMethod? = null,
    val callDate: TimeSlotUiModel? = null,
    val formattedCallDate: String? = null
)
