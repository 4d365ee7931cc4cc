/*
 * Declares the actions the live-translation interactor accepts and the state it exposes, beside
 * the inherited StartStopTranslation and TextSizeSelector contracts. State keeps sentences in two
 * lists, history and live messages.
 */
package com.lanmezo.livetranslation.domain

import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.livetranslation.LiveTranslationAPI

interface LiveTranslationInteractor : StartStopTranslation, TextSizeSelector {
    data class SelectLanguage(val language: Language) : Action
    object GetLanguageList: Action
    data class Enable(val isEnable: Boolean): Action
    data class NewMessage(val message: LiveTranslationAPI.Message, val pid: LiveTranslationAPI.Pid): Action
    data class SentenceTimedOut(val sentence: Sentence): Action
    /**
     * visible and isReady are computed on every read rather than stored, so they always follow
     * displaySettings and languages; isReady stays false while the language list is empty.
     */
    data class State(
        val history: List<Sentence>,
        val liveMessages: List<Sentence>,
        val displaySettings: LiveTranslationDisplaySettings,
        val languages: List<Language>,
    ) {
        /** The translated sentences are shown. */
        val visible: Boolean get() = displaySettings.show

        /** The language list has come in (from the server or the SDK's defaults). */
        val isReady: Boolean get() = languages.isNotEmpty()
    }
}
