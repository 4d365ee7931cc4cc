/*
 * Booleans pass unchanged and strings go through normalized(). Enum values with blank display
 * text, and any other type, become null.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.ext

import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.foundation.model.domain.extensions.normalized

fun normalizeValue(v: Any?): Any? =
    when (v) {
        is Boolean -> v
        is String -> v.normalized()
        is FormEnumValueUiModel -> if (v.displayValue.isNotBlank()) v else null
        else -> null
    }

