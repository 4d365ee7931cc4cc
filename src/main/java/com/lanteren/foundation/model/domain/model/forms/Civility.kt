/*
 * Holds two strings: a civility value and its DTO-side counterpart.
 */
package com.lanteren.foundation.model.domain.model.forms

data class Civility(
    val civility: String,
    val dtoValue: String,
)
