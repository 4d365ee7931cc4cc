package com.lanteren.foundation.model.domain.extensions

/**
 * True for a string that is neither null nor empty.
 */
fun String?.isNotEmptyString(): Boolean = !isNullOrEmpty()
