/*
 * Turns the view context into attributes: the instance id is added on every call, while detected
 * and given names appear only when non-null.
 */
package com.dynatrace.agent.events.enrichment

import com.dynatrace.agent.view.ViewContext

internal class ViewContextSupplier(
    private val viewContext: ViewContext,
) : AttributeSupplier {

    override fun collectAttributes(): List<EnrichmentAttribute> = buildList {
        addAttribute("view.instance_id", viewContext.id)
        addAttributeIfNotNull("view.detected_name", viewContext.detectedName)
        addAttributeIfNotNull("view.name", viewContext.name)
    }
}
