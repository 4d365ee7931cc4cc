/*
 * One enum choice: display text plus an identifier that may be null.
 */
package com.lanteren.foundation.model.domain.model.forms

data class FormEnumValue(
    val displayValue: String,
    val identifier: String?
)
