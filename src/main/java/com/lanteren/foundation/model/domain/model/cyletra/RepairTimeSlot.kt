/*
 * One slot, with all values kept as plain strings.
 */
package com.lanteren.foundation.model.domain.model.cyletra

data class RepairTimeSlot(
    val availabilityId: String,
    val startTime: String,
    val gmtStartTime: String,
    val appointmentId: String,
    val date: String
)
