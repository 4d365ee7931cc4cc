/*
 * Forwards touch events and view interactions to a single touch handler obtained from the factory
 * once, at construction. The result is cast to TouchUserInteractionHandler so its touch-specific
 * methods can be called, and the cast throws ClassCastException if the factory returns another
 * handler type.
 */
package com.dynatrace.agent.userinteraction

import android.view.MotionEvent
import android.view.View

import com.dynatrace.agent.userinteraction.handler.TouchUserInteractionHandler
import com.dynatrace.agent.userinteraction.handler.UserInteractionHandler
import com.dynatrace.agent.userinteraction.handler.UserInteractionHandlerFactory

class OneAgentUserInteractionManagerImpl(userInteractionHandlerFactory: UserInteractionHandlerFactory) :
    OneAgentUserInteractionManager {

    private val touchHandler = userInteractionHandlerFactory
        .createHandler(UserInteractionHandler.Type.TOUCH) as TouchUserInteractionHandler

    override fun onTouchEvent(rootView: View, event: MotionEvent) {
        touchHandler.onTouchEvent(rootView, event)
    }

    override fun onViewInteraction(view: View) {
        touchHandler.onViewInteraction(view)
    }
}
