/*
 * Pairs an appointment reason's id with its description text.
 */
package com.lanteren.foundation.model.domain.model.osa

data class OsaReason(
  val id: String,
  val description: String,
)
