/*
 * Defines the live-sentences state: the sentences to show, each with its message, color and font
 * size, plus the container height.
 */
package com.lanmezo.livetranslation.live

import com.lanmezo.livetranslation.domain.LiveTranslationSettings

interface LiveSentencesInteractor {

    data class State(val liveSentences: List<LiveSentence>, val containerHeight: LiveTranslationSettings.Enabled.Height)
    data class LiveSentence(val message: String, val color: LiveTranslationSettings.Enabled.Color, val fontSize: LiveTranslationSettings.Enabled.FontSize)

}
