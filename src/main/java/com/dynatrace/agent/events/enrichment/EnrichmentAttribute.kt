/*
 * A key and its value; the value is non-null, so helpers use JSONObject.NULL for absent values.
 */
package com.dynatrace.agent.events.enrichment

internal data class EnrichmentAttribute(
    val key: String,
    val value: Any,
)
