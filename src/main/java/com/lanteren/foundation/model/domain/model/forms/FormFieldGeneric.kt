/*
 * Sealed base of form fields; isMandatory is only a constructor parameter and is never stored
 * here, while order is open so each subclass overrides it.
 */
package com.lanteren.foundation.model.domain.model.forms

sealed class FormFieldGeneric(
    isMandatory: Boolean,
    order: Int
) {
    open val order: Int = order
}
