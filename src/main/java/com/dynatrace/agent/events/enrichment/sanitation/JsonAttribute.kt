/*
 * Pairs a JSON key with its value, which is never null.
 */
package com.dynatrace.agent.events.enrichment.sanitation

internal data class JsonAttribute(val key: String, val value: Any)
