/*
 * Pairs a language tag with its display name.
 */
package com.lanmezo.livetranslation.domain

data class Language(
    val tag: String,
    val name: String,
)
