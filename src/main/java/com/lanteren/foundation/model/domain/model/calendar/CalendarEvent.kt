/*
 * Serializable calendar event whose id, key and name are all nullable.
 */
package com.lanteren.foundation.model.domain.model.calendar

import kotlinx.serialization.Serializable

@Serializable
data class CalendarEvent(
    val id: Long?,
    val key: String?,
    val name: String?,
)
