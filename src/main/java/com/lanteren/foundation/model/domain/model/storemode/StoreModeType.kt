/*
 * Gives each store mode section type its raw string value; SIMPLE maps to "simple".
 */
package com.lanteren.foundation.model.domain.model.storemode

enum class StoreModeType(val value: String) {
    SIMPLE("simple")
}
