/*
 * Shared Json where bad enum values or nulls fall back to defaults.
 */
package com.lanteren.android.core.platform.serialization

import kotlinx.serialization.json.Json

val appJson: Json = Json {
    coerceInputValues = true
    useAlternativeNames = false
}
