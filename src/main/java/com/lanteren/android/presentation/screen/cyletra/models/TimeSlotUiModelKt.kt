/*
 * Converts a slot's gmtStartTime into a LocalDateTime through DateTimeUtils.parseDateTimeInZone,
 * passing null as its second argument.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.android.presentation.utils.DateTimeUtils
import java.time.LocalDateTime

fun TimeSlotUiModel.toLocalDateTime(): LocalDateTime = DateTimeUtils.parseDateTimeInZone(gmtStartTime, null)
