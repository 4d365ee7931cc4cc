// Stand-in for the monitoring agent's attribute retention rules, which no registry serves: the rule
// type and the key sets and key pattern its sanitation callbacks read. The sets hold no keys of
// their own; the agent's lists are not in this tree.
package com.dynatrace.agent.events.enrichment.sanitation

/**
 * Tells whether an attribute is kept.
 */
internal fun interface AttributeRetentionRule {
    fun a(attribute: JsonAttribute): Boolean
}

internal val modificationApiKeys: Set<String> = emptySet()

internal val retainedKeys: Set<String> = emptySet()

/** Dotted keys of letters, digits, underscores and dashes. */
internal val validKeyPattern = Regex("[A-Za-z0-9_\\-]+(\\.[A-Za-z0-9_\\-]+)*")
