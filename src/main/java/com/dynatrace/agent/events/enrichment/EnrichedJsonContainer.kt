/*
 * Bundles an enriched JSON object with a list of overridden attributes.
 */
package com.dynatrace.agent.events.enrichment

import org.json.JSONObject

internal data class EnrichedJsonContainer(
    val enrichedJson: JSONObject,
    val overriddenAttributes: List<EnrichmentAttribute>,
)
