/*
 * A single-method contract for checking or rewriting one attribute, where null drops it.
 */
package com.dynatrace.agent.events.enrichment.sanitation

internal fun interface AttributeSanitizer {

    fun sanitize(attribute: JsonAttribute): JsonAttribute?
}
