package com.lanteren.foundation.model.domain.extensions

/**
 * A one-time code can be confirmed once it is typed: not empty and digits only.
 */
fun String.isValidOtpCode(): Boolean = isNotEmpty() && all { it.isDigit() }
