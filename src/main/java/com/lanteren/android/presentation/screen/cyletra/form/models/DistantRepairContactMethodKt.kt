/*
 * Turns a chosen contact method into an appointment type and wraps the outcome in a Result.
 */
package com.lanteren.android.presentation.screen.cyletra.form.models

import com.lanteren.foundation.model.domain.model.osa.AppointmentType
import java.util.concurrent.CancellationException

// Failures are returned as a Result, except cancellation which is rethrown
fun DistantRepairContactMethod?.toAppointmentType(): Result<AppointmentType> = runCatching {
    // EMAIL and a null receiver reach else, where error() gives a failed Result holding an
    // IllegalStateException.
    when (this) {
        DistantRepairContactMethod.VIDEO_CALL -> AppointmentType.DISTANT
        DistantRepairContactMethod.PHONE_CALL -> AppointmentType.IN_STORE
        else -> error("No appointment type for this distant repair contact method")
    }
}.onFailure { if (it is CancellationException) throw it }
