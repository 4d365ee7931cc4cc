/*
 * Splits appointment items into two lists: ongoing ones and history.
 */
package com.lanteren.foundation.model.domain.model.osa

data class OnlineStoreAppointments(
  val onGoing: List<OsaItem>,
  val history: List<OsaItem>,
)
