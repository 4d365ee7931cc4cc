// Stand-in for the monitoring agent's touch-to-element resolver (no registry serves the agent):
// finds the deepest visible view under the last touch and its parent.
package com.dynatrace.agent.userinteraction.model

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

class TouchUserInteractionGenerator {

    /** Without a view tree no element can be named. */
    fun generateFromEvents(events: List<TouchEvent>): UserInteraction? = null

    fun generateFromViewTree(events: List<TouchEvent>, rootView: ViewGroup, target: View?): UserInteraction? {
        val last = events.lastOrNull() ?: return null
        val element = target ?: findView(rootView, last.x.toInt(), last.y.toInt()) ?: return null
        val parent = element.parent as? View
        return UserInteraction(parent?.let(::describe), describe(element), events)
    }

    private fun findView(view: View, x: Int, y: Int): View? {
        val rect = Rect()
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) return null
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                findView(view.getChildAt(i), x, y)?.let { return it }
            }
        }
        return view
    }

    private fun describe(view: View) = UiElement(
        view.contentDescription?.toString(),
        view.javaClass.name,
        if (view.id == View.NO_ID) null else view.id.toString(),
    )
}
