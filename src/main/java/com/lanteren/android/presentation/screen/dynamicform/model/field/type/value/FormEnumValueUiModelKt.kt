@file:JvmName("FormEnumValueUiModelKt")

package com.lanteren.android.presentation.screen.dynamicform.model.field.type.value

// Matches on a non-blank identifier, otherwise falls back to a non-blank display value
fun FormEnumValueUiModel.isSameValue(other: FormEnumValueUiModel?): Boolean =
    (this.identifier.isNullOrBlank().not() && this.identifier == other?.identifier) ||
        (this.displayValue.isBlank().not() && this.displayValue == other?.displayValue)

/**
 * Null when the receiver is null or both displayValue and identifier are blank.
 */
fun FormEnumValueUiModel?.takeIfValid() =
    this?.takeIf { this.displayValue.isNotBlank() || this.identifier.isNullOrBlank().not() }
