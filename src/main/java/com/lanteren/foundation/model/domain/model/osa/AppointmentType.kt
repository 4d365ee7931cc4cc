/*
 * Appointment kinds, distant or in store, each with a string type.
 */
package com.lanteren.foundation.model.domain.model.osa

enum class AppointmentType(val type: String) {
  DISTANT("distant"),
  IN_STORE("inStore"),
}
