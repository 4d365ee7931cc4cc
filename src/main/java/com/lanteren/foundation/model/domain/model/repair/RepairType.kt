/*
 * Two repair kinds, each holding a readable label in value.
 */
package com.lanteren.foundation.model.domain.model.repair

enum class RepairType(val value: String) {
    DISTANT_CARE_SERVICE(value = "Distant Care Service"),
    STORE_CARE_SERVICE(value = "Store Care Service")
}
