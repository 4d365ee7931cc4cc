/*
 * Groups the values that decide whether and how translated sentences are shown.
 */
package com.lanmezo.livetranslation.domain

data class LiveTranslationDisplaySettings(
    val show: Boolean,
    val fontSize: LiveTranslationSettings.Enabled.FontSize,
    val language: Language?,
    val transcriptHistory: LiveTranslationSettings.Enabled.TranscriptHistory
)
