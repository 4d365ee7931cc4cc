package com.batch.android

import com.batch.android.di.DependencyContainer
import com.batch.android.schedule.DayOfWeek2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.Calendar

class BatchSdkRulesTest {

    @Test
    fun containerKeepsOneInstancePerClassUntilReset() {
        val container = DependencyContainer.getInstance()
        assertSame(container, DependencyContainer.getInstance())
        assertNull(container.get(StringBuilder::class.java))

        container.put(StringBuilder::class.java, StringBuilder("first"))
        container.put(StringBuilder::class.java, StringBuilder("second"))
        assertEquals("second", container.get(StringBuilder::class.java).toString())

        DependencyContainer.reset()
        assertNull(container.get(StringBuilder::class.java))
    }

    @Test
    fun quietHoursDaysMapFromCalendarAndIndex() {
        val calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY) }
        assertEquals(DayOfWeek2.SUNDAY, DayOfWeek2.fromCalendar(calendar))
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
        assertEquals(DayOfWeek2.SATURDAY, DayOfWeek2.fromCalendar(calendar))
        assertEquals(DayOfWeek2.MONDAY, DayOfWeek2.fromValue(1))
        assertNull(DayOfWeek2.fromValue(7))
    }
}
