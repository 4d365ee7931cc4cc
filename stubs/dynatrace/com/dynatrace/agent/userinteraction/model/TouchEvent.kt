// Stand-in for the monitoring agent's touch model (no registry serves the agent).
package com.dynatrace.agent.userinteraction.model

enum class TouchAction { DOWN, UP, MOVE, POINTER_DOWN, POINTER_UP, UNKNOWN }

data class TouchEvent(val action: TouchAction, val x: Float, val y: Float)

data class UiElement(val name: String?, val component: String?, val id: String?)

data class UserInteraction(val ancestor: UiElement?, val element: UiElement, val positions: List<TouchEvent>)
