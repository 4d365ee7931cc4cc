/*
 * Immutable snapshot of password rule results; every flag defaults to false, meaning no rule met
 * and no mismatch.
 */
package com.lanteren.android.presentation.screen.authentication.common.validation

data class PasswordValidationState(
    val isConfirmPasswordError: Boolean = false,
    val passwordHasValidLength: Boolean = false,
    val passwordHasOneNumber: Boolean = false,
    val passwordHasOneCapitalLetter: Boolean = false,
    val passwordHasOneSpecialCharacter: Boolean = false,
    val passwordHasLowerCaseLetter: Boolean = false,
)
