/*
 * Tags a board item's source as USER, GLOBAL or ICON.
 */
package com.lanteren.foundation.model.domain.model.wardrobing

enum class WardrobingAssetScope {
    USER,
    GLOBAL,
    ICON
}
