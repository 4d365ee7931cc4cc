/*
 * Drives OneAgentUserInteractionManagerImpl with raw touch events on root and with view
 * interactions, then checks what reaches the UserInteractionTracker. A press alone records
 * nothing. A lift followed by a view interaction records one touch entry, but only when the server
 * configuration allows all interactions. Before counting, the test scheduler is advanced so that
 * work launched on the shared TestScope completes.
 */
package com.dynatrace.agent.userinteraction

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.dynatrace.agent.storage.preference.ServerConfigurationDataSource
import com.dynatrace.agent.userinteraction.handler.UserInteractionHandler
import com.dynatrace.agent.userinteraction.handler.UserInteractionHandlerFactoryImpl
import com.dynatrace.agent.userinteraction.model.TouchUserInteractionGenerator
import com.dynatrace.agent.userinteraction.util.UserInteractionLogger
import com.dynatrace.agent.userinteraction.util.UserInteractionTracker
import kotlinx.coroutines.test.TestScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TouchInteractionRulesTest {

    /**
     * This scope is shared with the factory, so coroutine work that the handlers launch runs only
     * when the tests drive its scheduler.
     */
    private val scope = TestScope()
    private val tracker = UserInteractionTracker()
    private val config = ServerConfigurationDataSource()
    private val factory = UserInteractionHandlerFactoryImpl(scope, UserInteractionLogger(), tracker, TouchUserInteractionGenerator(), config)
    private val root = FrameLayout(ApplicationProvider.getApplicationContext())
    /**
     * This child with id 42 sits inside root, and the recorded entry later names it by that id and
     * names root's class as its ancestor.
     */
    private val button = View(root.context).also { it.id = 42; root.addView(it) }

    /**
     * Every event lands at x 12 and y 34 at time zero, so the events differ only in their action.
     */
    private fun touch(action: Int) = MotionEvent.obtain(0L, 0L, action, 12f, 34f, 0)

    @Test
    fun liftIsReportedOnceWhenServerAllowsTouches() {
        // Two requests for the TOUCH type return the very same handler instance.
        assertSame(factory.createHandler(UserInteractionHandler.Type.TOUCH), factory.createHandler(UserInteractionHandler.Type.TOUCH))
        val manager = OneAgentUserInteractionManagerImpl(factory)
        // The allowed set contains only all, and that is enough to let touches through.
        config.setServerConfiguration(ServerConfigurationDataSource.ServerConfiguration(setOf("all")))

        manager.onTouchEvent(root, touch(MotionEvent.ACTION_DOWN))
        manager.onViewInteraction(button)
        // A press followed by an interaction has not produced an entry yet.
        assertTrue(tracker.tracked.isEmpty())

        manager.onTouchEvent(root, touch(MotionEvent.ACTION_UP))
        manager.onViewInteraction(button)
        scope.testScheduler.advanceUntilIdle()
        // A further interaction after the lift and the scheduler run must not add a second entry.
        manager.onViewInteraction(button)

        assertEquals(1, tracker.tracked.size)
        val json = tracker.tracked.single()
        assertEquals("touch", json.getString("interaction.name"))
        assertEquals("42", json.getString("ui_element.id"))
        assertEquals(FrameLayout::class.java.name, json.getString("ui_element.ancestor.component"))
        // The first recorded position carries the x of 12 that touch() gave the lift.
        assertEquals(12, json.getJSONArray("positions").getJSONObject(0).getInt("x"))
    }

    @Test
    fun nothingIsTrackedUnlessServerAllowsAll() {
        val manager = OneAgentUserInteractionManagerImpl(factory)
        // This test sets no server configuration, so even a full lift plus an interaction leaves
        // the tracker empty.
        manager.onTouchEvent(root, touch(MotionEvent.ACTION_UP))
        scope.testScheduler.advanceUntilIdle()
        manager.onViewInteraction(button)
        assertTrue(tracker.tracked.isEmpty())
    }
}
