/*
 * Cancellation response: a success flag plus code, action, status and message strings.
 */
package com.lanteren.foundation.model.domain.model.osa

data class CancelAppointmentResponseItem(
  val success: Boolean,
  val sfCode: String,
  val action: String,
  val statusCode: String,
  val message: String,
)
