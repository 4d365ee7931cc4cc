/*
 * A field type that holds a dependency field name and an identifier but no local choice list.
 */
package com.lanteren.foundation.model.domain.model.forms

data class FormFieldDependentRemoteEnum(
    val dependencyField: String,
    val identifier: String
) : FormFieldType()
