/*
 * Maps weekdays to zero-based indexes from Sunday 0 to Saturday 6, and looks them up from a
 * Calendar or a raw number.
 */
package com.batch.android.schedule

import java.util.Calendar

enum class DayOfWeek2(val index: Int) {

  SUNDAY(0),
  MONDAY(1),
  TUESDAY(2),
  WEDNESDAY(3),
  THURSDAY(4),
  FRIDAY(5),
  SATURDAY(6);

  companion object {

    @JvmStatic
    fun fromCalendar(calendar: Calendar): DayOfWeek2? {
      // Calendar numbers days 1 to 7 starting with Sunday, so subtracting one makes Monday (2)
      // match index 1.
      return DayOfWeek2.entries.find {
        it.index == calendar.get(Calendar.DAY_OF_WEEK) - 1
      }
    }

    @JvmStatic
    fun fromValue(value: Int): DayOfWeek2? {
      // Any value outside 0 to 6 returns null.
      return DayOfWeek2.entries.find {
        it.index == value
      }
    }
  }
}
