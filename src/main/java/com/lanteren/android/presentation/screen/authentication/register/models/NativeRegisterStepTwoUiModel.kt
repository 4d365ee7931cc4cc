/*
 * Immutable state of the second registration step: a completion flag plus validation state for
 * civility and two first-name and last-name pairs, each default-constructed.
 */
package com.lanteren.android.presentation.screen.authentication.register.models

import com.lanteren.android.presentation.screen.authentication.common.validation.FieldErrorUiModel

data class NativeRegisterStepTwoUiModel(
    val stepTwoCompleted: Boolean = false,
    val civility: FieldErrorUiModel = FieldErrorUiModel(),
    val firstname: FieldErrorUiModel = FieldErrorUiModel(),
    val lastname: FieldErrorUiModel = FieldErrorUiModel(),
    val firstName2: FieldErrorUiModel = FieldErrorUiModel(),
    val lastName2: FieldErrorUiModel = FieldErrorUiModel(),
)
