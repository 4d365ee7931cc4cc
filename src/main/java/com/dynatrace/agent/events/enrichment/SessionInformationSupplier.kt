/*
 * Supplies the instance id and session id from the session metrics as attributes, reading both on
 * every call.
 */
package com.dynatrace.agent.events.enrichment

import com.dynatrace.agent.metrics.SessionInformationMetrics

internal class SessionInformationSupplier(
    private val sessionInformationMetrics: SessionInformationMetrics,
) : AttributeSupplier {

    override fun collectAttributes(): List<EnrichmentAttribute> = buildList {
        // A null id is kept as JSONObject.NULL instead of being dropped.
        addAttribute("dt.rum.instance.id", sessionInformationMetrics.instanceId)
        addAttribute("dt.rum.sid", sessionInformationMetrics.sessionId)
    }
}
