/*
 * Merges every supplier's attributes into one map sorted by key, walking suppliers in list order,
 * so a later supplier replaces an earlier one's attribute under the same key.
 */
package com.dynatrace.agent.events.enrichment

import com.dynatrace.android.agent.util.Utility
import java.util.TreeMap

internal class AttributeAggregator(private val suppliers: List<AttributeSupplier>) {

    fun aggregate(): TreeMap<String, EnrichmentAttribute> {
        val aggregated = TreeMap<String, EnrichmentAttribute>()

        suppliers.forEach { supplier ->
            supplier.collectAttributes().forEach { attribute ->
                if (aggregated.containsKey(attribute.key)) {
                    Utility.b("attribute aggregation: overriding existing attribute ${aggregated[attribute.key]} with $attribute")
                }

                // The last write wins; the log line above only reports which value was replaced.
                aggregated[attribute.key] = attribute
            }
        }
        return aggregated
    }
}
