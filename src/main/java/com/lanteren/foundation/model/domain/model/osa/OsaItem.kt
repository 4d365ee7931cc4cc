/*
 * One appointment entry; every field except id, time zone and the virtual-studio flag may be null.
 */
package com.lanteren.foundation.model.domain.model.osa

import java.time.Instant

data class OsaItem(
  val id: String,
  val appointmentType: AppointmentType?,
  val endDateTime: Instant?,
  val startDateTime: Instant?,
  val timeZone: String,
  val storeInformation: StoreInformationItem?,
  val reason: OsaReason?,
  val availabilityId: String?,
  val isVirtualStudioAppointment: Boolean,
)
