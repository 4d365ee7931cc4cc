/*
 * Holds the state for merging user modifications into an enriched event JSON. It takes the
 * container's JSON object and copies its overridden-attribute list, then picks a namespace rule
 * depending on whether the event carries session properties. Two ordered sanitizer arrays are
 * built from that rule: a default one and a stricter one that adds key checks.
 */
package com.dynatrace.agent.events.enrichment.merge

import com.dynatrace.agent.events.enrichment.EnrichedJsonContainer
import com.dynatrace.agent.events.enrichment.sanitation.AbsentKeysRetentionRule
import com.dynatrace.agent.events.enrichment.sanitation.AttributeRetentionRule
import com.dynatrace.agent.events.enrichment.sanitation.AttributeSanitizer
import com.dynatrace.agent.events.enrichment.sanitation.JsonAttribute
import com.dynatrace.agent.events.enrichment.sanitation.TrimLongStrings
import com.dynatrace.agent.events.enrichment.sanitation.eventPropertiesNamespace
import com.dynatrace.agent.events.enrichment.sanitation.fieldsAllowedInModificationApi
import com.dynatrace.agent.events.enrichment.sanitation.removeAttributeWithExceedingKeySize
import com.dynatrace.agent.events.enrichment.sanitation.removeAttributesWithInvalidKeys
import com.dynatrace.agent.events.enrichment.sanitation.removeNestedJsonObjectAndArrays
import com.dynatrace.agent.events.enrichment.sanitation.sessionPropertiesNamespace
import org.json.JSONObject

internal class ModifiedJsonMerger(baseJsonContainer: EnrichedJsonContainer, val isSessionPropertiesEvent: Boolean) {
    val enrichedJson: JSONObject = baseJsonContainer.enrichedJson
    /**
     * toMutableList creates a new list, so adding or removing entries here leaves the container's
     * own list unchanged.
     */
    val overriddenAttributes: MutableList<JsonAttribute> = baseJsonContainer.overriddenAttributes.toMutableList()
    val attributes: MutableList<JsonAttribute> = mutableListOf()
    /**
     * This choice feeds both sanitizer arrays, so it is fixed for the merger's lifetime.
     */
    val namespaceRule: AttributeRetentionRule = if (isSessionPropertiesEvent) { sessionPropertiesNamespace } else { eventPropertiesNamespace }
    /**
     * The order matters: the retention rule runs first and also admits
     * fieldsAllowedInModificationApi, and the string trimming, limited to 5000, runs last.
     */
    val sanitizers: Array<AttributeSanitizer> = arrayOf(
        AbsentKeysRetentionRule(namespaceRule, fieldsAllowedInModificationApi),
        removeNestedJsonObjectAndArrays,
        TrimLongStrings(5000u),
    )

    // Stricter set: only the namespace rule is retained and keys are validated as well
    val strictSanitizers: Array<AttributeSanitizer> = arrayOf(AbsentKeysRetentionRule(namespaceRule), removeAttributeWithExceedingKeySize, removeAttributesWithInvalidKeys, removeNestedJsonObjectAndArrays, TrimLongStrings(5000u))
    var count: Int = 0;
}
