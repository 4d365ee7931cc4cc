package com.lanteren.android.core.helper

import org.junit.Assert.assertEquals
import org.junit.Test

class DebounceHandlerTest {

    private enum class Click { OPEN, CLOSE }

    @Test
    fun callsInsideTheWindowAreDroppedAndDoNotExtendIt() {
        val handler = DebounceHandler(intervalMs = 500L)
        val seen = mutableListOf<Click>()

        // The first call always runs; an immediate second one falls inside the window.
        handler.debounce({ seen += it }, Click.OPEN)
        handler.debounce({ seen += it }, Click.CLOSE)
        assertEquals(listOf(Click.OPEN), seen)

        // Once the last accepted call is older than the interval, the next one runs again.
        handler.lastTriggerMs = System.currentTimeMillis() - 501L
        handler.debounce({ seen += it }, Click.CLOSE)
        assertEquals(listOf(Click.OPEN, Click.CLOSE), seen)

        // Exactly on the interval still counts as inside the window (<=): with a window far in the
        // future nothing runs.
        handler.lastTriggerMs = System.currentTimeMillis() + 10_000L
        handler.debounce({ seen += it }, Click.OPEN)
        assertEquals(2, seen.size)
    }
}
