/*
 * Reinsurance kinds known to the UI, each with the identifier the mapper matches and a display
 * order.
 */
package com.lanteren.android.presentation.screen.reinsurance.models

/**
 * A representation of different types of reinsurance.
 */
public enum class ReinsuranceTypeUiModel(
    public val identifier: String,
    public val order: Int,
) {
    PAYMENT(identifier = "payment", order = 1),
    DELIVERY(identifier = "delivery", order = 2),
    RETURN_EXCHANGE(identifier = "returnexchange", order = 3),
    PACKAGING(identifier = "packaging", order = 4),
    /**
     * Order 4 is shared by three entries, so order alone does not rank them.
     */
    COLLECT_IN_STORE(identifier = "next_day_collect_in_store", order = 4),
    CONTACT(identifier = "contact", order = 4),
    OTHERS(identifier = "", order = 5)
}
