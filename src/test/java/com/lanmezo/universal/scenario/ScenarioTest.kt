/*
 * Drives UniversalScenario with steps that only record their names. Each step's outcome lambda
 * decides whether it succeeds and names the next step, fails, or stays running. The shared ran
 * list then shows the order in which run and resume were called. The tests also cover how a
 * finished or running scenario reacts to a second start.
 */
package com.lanmezo.universal.scenario

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import net.midanex.sdk.Rtcc
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A scenario runs its steps one after the other, each naming the next, and ends with the last. */
@RunWith(RobolectricTestRunner::class)
class ScenarioTest {

    /**
     * Records every run and resume call in order, and each assertion compares against it. The
     * class is rebuilt for every test, so the list starts empty.
     */
    private val ran = mutableListOf<String>()

    /** Runs, then finishes with [outcome] (null: stays running). */
    private inner class Recorded(
        private val name: String,
        private val outcome: (Recorded) -> Unit = { it.success() },
    ) : Step() {
        // The name is recorded before the outcome runs, so a step that names a next one is listed
        // ahead of it.
        override fun run() {
            ran += name
            outcome(this)
        }

        // Recorded with a suffix so a resumed step can be told apart from a step that ran.
        override fun resume() {
            ran += "$name resumed"
        }

        // The binding hooks are empty, since these tests only watch run and resume.
        override fun onBind(scenario: Scenario) {}

        override fun onUnbind() {}
    }

    private lateinit var scenarios: UniversalScenario

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Rtcc.init(app)
        // Rtcc.init is called first, then a new UniversalScenario is built for each test.
        scenarios = UniversalScenario(app)
    }

    @Test
    fun stepsRunInTheOrderEachNamesAndTheScenarioEndsAfterTheLast() {
        val last = Recorded("last")
        // Each step names its successor through success: first passes middle as its only argument,
        // and middle passes null and then last. The default outcome of last is success() with no
        // next step, so the scenario ends after it.
        val middle = Recorded("middle") { it.success(null, last) }
        val first = Recorded("first") { it.success(middle) }
        val scenario = Scenario.with(first)

        scenarios.start(scenario)
        // Idling the main looper runs everything the scenario posted there before the states are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("first", "middle", "last"), ran)
        assertEquals(Scenario.Status.ENDED, scenario.status())
        assertEquals(Step.State.SUCCESS, last.state())
    }

    @Test
    fun aFailedStepEndsTheScenarioAndARunningOneIsNotReplaced() {
        val skipped = Recorded("skipped")
        // Failure ends the scenario at once: ENDED is asserted with no looper idle in between.
        val failing = Scenario.with(Recorded("failing") { it.failure("no network") })
        scenarios.start(failing)
        assertEquals(Scenario.Status.ENDED, failing.status())

        // The empty outcome calls neither success nor failure, so waiting stays ACTIVE and keeps
        // its scenario running.
        val waiting = Recorded("waiting") { }
        val running = Scenario.with(waiting)
        scenarios.start(running)
        // This start is ignored while running is active, which is why skipped never appears in
        // ran.
        scenarios.start(Scenario.with(skipped))

        // The running scenario's step is resumed when it starts (its screen opens) and again when a second one is asked for.
        assertEquals(listOf("failing", "waiting", "waiting resumed", "waiting resumed"), ran)
        assertEquals(Scenario.Status.ACTIVE, running.status())
        assertEquals(Step.State.ACTIVE, waiting.state())
    }
}
