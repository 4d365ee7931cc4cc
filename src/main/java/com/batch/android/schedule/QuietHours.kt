/*
 * Holds a start and end time as hours and minutes, plus optional weekdays.
 */
package com.batch.android.schedule

data class QuietHours(
  val startHour: Int,
  val startMinute: Int,
  val endHour: Int,
  val endMinute: Int,
  val daysOfWeek: List<DayOfWeek2>?
)
