/*
 * Three layout constants with no data; their declaration order fixes their ordinals.
 */
package com.lanteren.foundation.model.domain.model.feed

enum class AssetLayout {
    FULL_WIDTH,
    MARIELOUISE_CENTERED,
    MARIELOUISE_LEFT
}
