/*
 * Pairs a sentence's text with one of the settings' Color values.
 */
package com.lanmezo.livetranslation.domain

data class Sentence(
    val text: String,
    val color: LiveTranslationSettings.Enabled.Color,
)
