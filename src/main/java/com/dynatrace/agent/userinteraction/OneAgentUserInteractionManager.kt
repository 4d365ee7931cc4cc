/*
 * Receives raw touch events from a root view and direct view interactions.
 */
package com.dynatrace.agent.userinteraction

import android.view.MotionEvent
import android.view.View

interface OneAgentUserInteractionManager {
    fun onTouchEvent(rootView: View, event: MotionEvent)
    fun onViewInteraction(view: View)
}
