package com.lanteren.foundation.model.domain.extensions

/**
 * The value to send in a request: a blank string is left out (null).
 */
fun String.toRequestValue(): String? = ifBlank { null }
