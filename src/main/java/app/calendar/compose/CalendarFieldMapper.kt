/*
 * Turns a function from an index to a calendar month or year into one that returns only a key
 * field: mode 0 reads the month's yearMonth, and any other mode reads the year's year.
 */
package app.calendar.compose

import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.CalendarYear
import kotlin.jvm.internal.FunctionReferenceImpl

class CalendarFieldMapper(
    function: (Int) -> Any?, val mode: Int
) : (Int) -> Any {

    /**
     * Only function references pass this cast, so an ordinary lambda throws ClassCastException
     * when the mapper is built.
     */
    val function: FunctionReferenceImpl = function as FunctionReferenceImpl

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Int): Any {
        val function = this.function
        return when (mode) {
            0 -> {
                val calendarMonth = (function as (Int) -> Any?).invoke(p1) as CalendarMonth
                calendarMonth.yearMonth
            }

            else -> {
                val calendarYear = (function as (Int) -> Any?).invoke(p1) as CalendarYear
                calendarYear.year
            }
        }
    }
}
