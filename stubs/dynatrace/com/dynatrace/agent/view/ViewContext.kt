// Stand-in for the monitoring agent's view of an event (no registry serves the agent).
package com.dynatrace.agent.view

data class ViewContext(val id: String, val detectedName: String?, val name: String?)
