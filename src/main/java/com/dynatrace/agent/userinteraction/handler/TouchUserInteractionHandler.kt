/*
 * Turns lifted touches into user interaction records. Each touch event is mapped to a TouchAction
 * with first-pointer coordinates, and only an UP event is kept as the pending touch. That pending
 * touch is reported either by a coroutine launched for it, by the next touch arriving while that
 * coroutine is still active, or by a direct view interaction. Reporting builds an interaction from
 * the pending touch, writes it as JSON for the tracker, and clears the pending touch.
 * lastTouchEvent and touchJob are shared between the event callbacks and the launched coroutine.
 */
package com.dynatrace.agent.userinteraction.handler

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.dynatrace.agent.storage.preference.ServerConfigurationDataSource
import com.dynatrace.agent.userinteraction.model.TouchAction
import com.dynatrace.agent.userinteraction.model.TouchEvent
import com.dynatrace.agent.userinteraction.model.TouchUserInteractionGenerator
import com.dynatrace.agent.userinteraction.util.UserInteractionLogger
import com.dynatrace.agent.userinteraction.util.UserInteractionTracker
import com.dynatrace.agent.util.CoroutineHandler
import com.dynatrace.android.agent.util.Utility

import org.json.JSONArray
import org.json.JSONObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class TouchUserInteractionHandler(
    coroutineScope: CoroutineScope,
    private val logger: UserInteractionLogger,
    private val tracker: UserInteractionTracker,
    private val generator: TouchUserInteractionGenerator,
    private val serverConfigurationSource: ServerConfigurationDataSource,
) : CoroutineHandler(coroutineScope), UserInteractionHandler {

    /**
     * The last lifted touch still waiting to be reported; null once reported or before any UP.
     */
    private var lastTouchEvent: TouchEvent? = null
    /**
     * Coroutine started for the last UP; while it is active, a report is still pending.
     */
    private var touchJob: Job? = null

    fun onTouchEvent(rootView: View, event: MotionEvent) {
        // Non-group roots are ignored entirely, so no event is stored or reported for them.
        if (rootView !is ViewGroup) return
        val completedJob = touchJob
        // A new touch arriving while the previous UP's coroutine is still active reports that UP
        // now, before it can be overwritten.
        if (completedJob?.isActive == true) {
            reportInteraction(rootView)
        }
        // Only the first pointer's position is recorded, even for multi-touch events.
        val x = event.getX(FIRST_POINTER_INDEX)
        val y = event.getY(FIRST_POINTER_INDEX)
        // actionMasked strips the pointer index bits, so the POINTER_DOWN and POINTER_UP cases
        // match for any pointer.
        val touchAction = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> TouchAction.DOWN
            MotionEvent.ACTION_UP -> TouchAction.UP
            MotionEvent.ACTION_MOVE -> TouchAction.MOVE
            MotionEvent.ACTION_POINTER_DOWN -> TouchAction.POINTER_DOWN
            MotionEvent.ACTION_POINTER_UP -> TouchAction.POINTER_UP
            else -> TouchAction.UNKNOWN
        }
        val touchEvent = TouchEvent(touchAction, x, y)
        // MOVE events are skipped from the debug log, which would otherwise be flooded during
        // drags; logged coordinates are truncated, e.g. 12.7 becomes 12.
        if (touchEvent.action != TouchAction.MOVE) {
            Utility.logDebug(
                "Received Touch event " + touchEvent.action.name + " with coordinates [" +
                    touchEvent.x.toInt() + ":" + touchEvent.y.toInt() + "]"
            )
        }
        // Only a lifted primary pointer becomes a reportable touch; DOWN, MOVE and pointer events
        // are mapped and logged but not stored.
        if (event.action == MotionEvent.ACTION_UP) {
            lastTouchEvent = touchEvent
            // Report the lifted touch later unless a newer touch reports it first
            touchJob = launch {
                reportInteraction(rootView)
            }
        }
    }

    /**
     * Reports the pending touch against this view's root, passing the view as the target; nothing
     * is tracked unless an UP is pending.
     */
    fun onViewInteraction(view: View) {
        (view.rootView as? ViewGroup)?.let { reportInteraction(it, view) }
    }

    /**
     * rootView and interactionTarget feed the view-tree lookup, which is used only when the
     * event-based generation yields nothing.
     */
    private fun reportInteraction(rootView: ViewGroup?, interactionTarget: View? = null) {
        // Without "all" in the configured interactions, the method returns before cancelling
        // touchJob or clearing lastTouchEvent.
        if (!serverConfigurationSource.getServerConfiguration().userInteractions.contains("all")) {
            Utility.logDebug("Touch User Interaction cannot be tracked, userInteractions config disabled for touches")
            return
        }
        // Cancelling the pending job means a touch already reported here is not reported again by
        // its coroutine.
        touchJob?.cancel()
        if (rootView != null) {
            // With no pending UP there is nothing to report, and the method returns early.
            val lastEvent = lastTouchEvent ?: return
            listOf(lastEvent).let { events ->
                val interaction = generator.generateFromEvents(events)
                    ?: generator.generateFromViewTree(listOf(lastEvent), rootView, interactionTarget)
                // If neither generator produces an interaction, nothing is tracked, but
                // lastTouchEvent is still cleared.
                if (interaction == null) return@let
                Utility.logDebug(
                    "Ancestor view " +
                        (interaction.ancestor?.let { UserInteractionLogger.formatUiElement(it) } ?: "NULL") +
                        "\n\tElement view " +
                        (interaction.element?.let { UserInteractionLogger.formatUiElement(it) } ?: "NULL")
                )
                // Positions are sent as integer x and y objects, truncated toward zero, e.g.
                // (10.9, 5.2) becomes {"x":10,"y":5}.
                val positions = interaction.positions.map { position ->
                    val positionJson = JSONObject()
                    positionJson.put("x", position.x.toInt())
                    positionJson.put("y", position.y.toInt())
                    positionJson
                }
                val userInteractionJson = JSONObject()
                userInteractionJson.put("characteristics.has_user_interaction", true)
                userInteractionJson.put("interaction.name", "touch")
                // Ancestor keys are written only when an ancestor exists, while element keys are
                // always written.
                interaction.ancestor?.let { ancestor ->
                    userInteractionJson.put("ui_element.ancestor.name", ancestor.name)
                    userInteractionJson.put("ui_element.ancestor.component", ancestor.component)
                    userInteractionJson.put("ui_element.ancestor.id", ancestor.id)
                }
                userInteractionJson.put("ui_element.name", interaction.element.name)
                userInteractionJson.put("ui_element.component", interaction.element.component)
                userInteractionJson.put("ui_element.id", interaction.element.id)
                userInteractionJson.put("positions", JSONArray(positions))
                tracker.track(userInteractionJson)
            }
        }
        // Clearing here means a later report call without a new UP has nothing to track.
        lastTouchEvent = null
    }

    companion object {
        const val FIRST_POINTER_INDEX = 0
    }
}
