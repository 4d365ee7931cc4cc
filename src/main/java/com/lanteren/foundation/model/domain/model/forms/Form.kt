/*
 * A form is a list of fields drawn from the sealed FormFieldGeneric hierarchy.
 */
package com.lanteren.foundation.model.domain.model.forms

data class Form(
    val fieldList: List<FormFieldGeneric>
)
