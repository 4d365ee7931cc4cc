/*
 * Distinguishes in-store care services from distant ones; CareServiceShort.type holds one.
 */
package com.lanteren.foundation.model.domain.model.careservices.bff

public enum class CareServiceType {
    InStore,
    Distant,
}
