package com.lanteren.android.presentation.screen.authentication.forgetpassword.components

/**
 * A reset code can be confirmed once it is typed: not empty and digits only.
 */
internal fun String.isValidOtpCode(): Boolean = isNotEmpty() && all { it.isDigit() }
