/*
 * Page kinds that show reinsurance, each tied to a fixed type string.
 */
package com.lanteren.foundation.model.domain.model.product

enum class ReinsurancePageType(val type: String) {
    PDP("collections"),
    CART("cart")
}
