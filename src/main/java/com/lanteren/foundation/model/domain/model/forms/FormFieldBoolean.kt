/*
 * A boolean field type whose starting value is defaultValue.
 */
package com.lanteren.foundation.model.domain.model.forms

data class FormFieldBoolean(
    val defaultValue: Boolean
) : FormFieldType()
