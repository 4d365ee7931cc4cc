/*
 * The two feature kinds a ThreeKit customization can carry.
 */
package com.lanteren.foundation.model.domain.model.product.universal

enum class ThreeKitFeature {
    MONOGRAM, BEAUTY
}
