/*
 * Runs a chain of sanitizers on one attribute and drops it if any sanitizer rejects it.
 */
package com.dynatrace.agent.events.enrichment.sanitation

internal fun JsonAttribute.applySanitizers(sanitizers: Array<AttributeSanitizer>): JsonAttribute? {
    var sanitizedAttribute: JsonAttribute = this

    for (sanitizer in sanitizers) {
        // Each sanitizer gets the previous one's output, and the first null ends the chain. An
        // empty array returns the attribute unchanged.
        sanitizedAttribute = sanitizer.sanitize(attribute = sanitizedAttribute) ?: return null
    }

    return sanitizedAttribute
}
