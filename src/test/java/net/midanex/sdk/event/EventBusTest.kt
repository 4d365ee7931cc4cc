package net.midanex.sdk.event

import android.os.Looper
import net.midanex.sdk.event.util.DeadEvent
import net.midanex.sdk.event.util.ExceptionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The engine's event bus, through which the call steps and screens learn what happens. */
@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    open class Base
    class Sub : Base()

    class Receiver {
        val got = mutableListOf<Any>()

        @Event
        fun onBase(event: Base) {
            got += event
        }

        @Event
        fun onString(event: String) {
            if (event == "boom") throw IllegalStateException(event)
            got += event
        }

        @Event
        fun onFailure(event: ExceptionEvent<*, *>) {
            got += event
        }

        @Event
        fun onDead(event: DeadEvent<*>) {
            got += event.event()
        }

        fun notAnEvent(event: Base) {
            got += "wrong"
        }
    }

    @Test
    fun eventsReachTheMethodsOfTheirTypeAndUnhandledOnesComeBackAsDead() {
        val bus = EventBus(Looper.getMainLooper())
        val receiver = Receiver()
        bus.register(receiver)

        val sub = Sub()
        bus.post(sub)
        bus.post(42)
        assertEquals(listOf<Any>(sub, 42), receiver.got)

        bus.post("boom")
        val failure = receiver.got.last() as ExceptionEvent<*, *>
        assertEquals("boom", failure.event())
        assertTrue(failure.exception() is IllegalStateException)

        bus.unregister(receiver)
        bus.post(Sub())
        assertEquals(3, receiver.got.size)
    }

    @Test
    fun eventsPostedFromAnotherThreadAreDeliveredOnTheLooper() {
        val bus = EventBus(Looper.getMainLooper())
        val receiver = Receiver()
        bus.register(receiver)

        val thread = Thread { bus.post("from afar") }
        thread.start()
        thread.join()
        assertEquals(emptyList<Any>(), receiver.got)

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>("from afar"), receiver.got)
    }
}
