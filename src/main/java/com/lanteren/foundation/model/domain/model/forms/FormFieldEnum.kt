/*
 * A fixed-choice field type: its value list plus a default that may be null.
 */
package com.lanteren.foundation.model.domain.model.forms

data class FormFieldEnum(
    val enumValueList: List<FormEnumValue>,
    val defaultEnumValue: FormEnumValue?
) : FormFieldType()
