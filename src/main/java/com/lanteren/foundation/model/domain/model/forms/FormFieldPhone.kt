/*
 * A group of phone sub-fields, each a FormField, with minCount and maxCount limits; its own order
 * and mandatory flag come through FormFieldGeneric.
 */
package com.lanteren.foundation.model.domain.model.forms

data class FormFieldPhone(
    val isMandatory: Boolean,
    override val order: Int,
    val sectionType: FormSectionType,
    val maxCount: Int,
    val minCount: Int,
    val phoneFieldList: List<FormField>
) : FormFieldGeneric(
    isMandatory = isMandatory,
    order = order
)
