// Stand-in for the monitoring agent's session ids of an event (no registry serves the agent).
package com.dynatrace.agent.metrics

data class SessionInformationMetrics(val instanceId: Long?, val sessionId: String?)
