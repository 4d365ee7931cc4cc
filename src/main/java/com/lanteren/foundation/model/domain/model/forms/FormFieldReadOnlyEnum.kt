/*
 * A field type that holds exactly one FormEnumValue instead of a list.
 */
package com.lanteren.foundation.model.domain.model.forms

data class FormFieldReadOnlyEnum(
    val enumValue: FormEnumValue
) : FormFieldType()
