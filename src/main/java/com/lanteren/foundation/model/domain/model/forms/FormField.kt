/*
 * A single form field that carries a mandatory flag, an order, a section and a FormFieldType for
 * its input kind.
 */
package com.lanteren.foundation.model.domain.model.forms

data class FormField(
    val isMandatory: Boolean,
    override val order: Int,
    val sectionType: FormSectionType,
    val type: FormFieldType
) : FormFieldGeneric(
    isMandatory = isMandatory,
    order = order
)
