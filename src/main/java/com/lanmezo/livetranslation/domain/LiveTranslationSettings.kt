/*
 * Models live-translation settings as either Disabled or an Enabled bundle of values, each wrapped
 * in its own small type so that, for instance, Height and Color, both Int, cannot be mixed up.
 */
package com.lanmezo.livetranslation.domain

sealed class LiveTranslationSettings {
    object Disabled : LiveTranslationSettings()
    data class Enabled(
        val displayMode: DisplayMode,
        val fontSize: FontSize,
        val height: Height,
        val sentenceTimeOut: SentenceTimeOut,
        val colors: List<Color>,
        val language: LanguageISO6391,
        val languageMode: LanguageMode,
        val transcriptHistory: TranscriptHistory,
        val translationAutoStartMode: TranslationAutoStartValue,
    ) : LiveTranslationSettings() {
        data class Color(val value: Int)
        enum class DisplayMode { Permanent }
        /**
         * Point sizes come from the companion constants: Small 12, Medium 18, Large 24.
         */
        enum class FontSize(val value: Int) {
            Small(SMALL),
            Medium(MEDIUM),
            Large(LARGE),
        }

        data class Height(val value: Int)
        data class LanguageISO6391(val value: String)
        /**
         * TimeOutSentence reads this as milliseconds.
         */
        data class SentenceTimeOut(val value: Long)
        enum class LanguageMode { Auto, Confirmation }
        enum class TranscriptHistory { Enabled, Disabled }
        /**
         * Nullable, so it holds three states: true, false or null.
         */
        data class TranslationAutoStartValue(val isAutoTranslateActive: Boolean?)
    }

    companion object {
        private const val SMALL = 12
        private const val MEDIUM = 18
        private const val LARGE = 24
    }
}
