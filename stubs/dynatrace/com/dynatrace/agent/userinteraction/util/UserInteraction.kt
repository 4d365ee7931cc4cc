// Stand-in for the monitoring agent's interaction logger and tracker (no registry serves the
// agent): tracked interactions are kept in this process only, nothing is sent.
package com.dynatrace.agent.userinteraction.util

import com.dynatrace.agent.userinteraction.model.UiElement
import org.json.JSONObject

class UserInteractionLogger {
    companion object {
        @JvmStatic
        fun formatUiElement(element: UiElement): String = "${element.component}(name=${element.name}, id=${element.id})"
    }
}

class UserInteractionTracker {
    val tracked = mutableListOf<JSONObject>()

    fun track(interaction: JSONObject) {
        tracked += interaction
    }
}
