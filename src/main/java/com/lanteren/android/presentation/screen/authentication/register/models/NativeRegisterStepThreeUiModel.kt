/*
 * Immutable state of the third registration step: picker, locale and consent flags, the birth date
 * as text and millis, and phone and birthdate validation state.
 */
package com.lanteren.android.presentation.screen.authentication.register.models

import com.lanteren.android.presentation.screen.authentication.common.validation.FieldErrorUiModel

data class NativeRegisterStepThreeUiModel(
    val showDatePicker: Boolean = false,
    val isCcpaLocale: Boolean = false,
    val stepThreeCompleted: Boolean = false,
    val formattedBirthDate: String = "",
    val birthDateInMillis: Long? = null,
    val showMinorConsents: Boolean = false,
    val phone: FieldErrorUiModel = FieldErrorUiModel(),
    val birthdate: FieldErrorUiModel = FieldErrorUiModel(),
)
