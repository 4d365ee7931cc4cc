/*
 * Declares a sealed root with no members, so only subclasses in this package and module may extend
 * it.
 */
package com.lanteren.foundation.model.domain.model.forms

sealed class FormFieldType
