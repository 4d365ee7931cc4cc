/*
 * Holds a field's error state as Compose MutableState, so composables reading it recompose on
 * change; clear() resets both parts.
 */
package com.lanteren.android.presentation.screen.authentication.common.validation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class FieldErrorUiModel {
    val hasApiError: MutableState<String?> = mutableStateOf(null)
    val hasMandatoryError: MutableState<Boolean> = mutableStateOf(false)

    fun setApiError(errorMessage: String?) {
        hasApiError.value = errorMessage
    }

    fun clear() {
        hasApiError.value = null
        hasMandatoryError.value = false
    }

    /**
     * A blank API message counts as no error, so "" with the mandatory flag false gives false.
     */
    fun hasError() =
        hasApiError.value.isNullOrBlank().not() || hasMandatoryError.value
}
