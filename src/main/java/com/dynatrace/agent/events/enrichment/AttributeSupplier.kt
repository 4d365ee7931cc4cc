/*
 * Contract for sources that each return a list of enrichment attributes.
 */
package com.dynatrace.agent.events.enrichment

internal interface AttributeSupplier {
    fun collectAttributes(): List<EnrichmentAttribute>
}
