/*
 * Contract between a call screen and the live translation feature. Call-side methods switch
 * translation on or off, clear state and feed in messages tagged with a Pid. Settings members
 * expose language choices and visibility, and both are read through Observables. Factory methods
 * build coordinators for the history, live sentences and settings panels. Small data classes wrap
 * ints, strings and lambdas, so each value or callback travels as its own type.
 */
package com.lanmezo.livetranslation

import android.view.ViewGroup
import com.lanmezo.libraries.archi.coordinator.Coordinator
import com.lanmezo.livetranslation.domain.Language
import com.lanmezo.livetranslation.domain.LiveTranslationSettings
import io.reactivex.rxjava3.core.Observable

interface LiveTranslationAPI {

    enum class Role {
        Host,
        Guest,
        Attendee,
    }

    data class Pid(val value: Int)

    data class LiveTranslationLanguagesUrl(val url:String)

    /**
     * The lambda is wrapped so the close action is passed as a distinct type, and invoke simply
     * runs it. Data class equality compares the lambda references.
     */
    data class CloseSettings(val lambda: ()-> Unit) {
        fun invoke() {
            lambda()
        }
    }

    data class OpenHistory(val lambda: ()-> Unit) {
        fun invoke() {
            lambda()
        }
    }

    data class CloseHistory(val lambda: ()-> Unit) {
        fun invoke() {
            lambda()
        }
    }

    data class Message(val value:String)

    data class LocaleLanguage(val value:String)

    /////////// CALL API

    fun enableLiveTranslation(isEnabled:Boolean)
    fun clear()
    fun onNewMessage(message: Message,pid:Pid)


    /////////// SETTINGS API
    val shouldConfirmLanguage:Boolean
    val defaultLanguage:String
    val languages:List<Language>?
    val initialSelectedLanguage:LiveTranslationSettings.Enabled.LanguageISO6391?
    val autoTranslate: LiveTranslationSettings.Enabled.TranslationAutoStartValue
    val selectedLanguage:Language?
    val visible:Observable<Boolean>
    fun isReady():Observable<Boolean>
    fun selectLanguage(language:Language)

    fun createHistoryCoordinator(rootView: ViewGroup,closeFeature:CloseHistory):Coordinator<*>
    /**
     * Unlike the other two factories, this one may return null, so callers must handle the case
     * where no coordinator is built.
     */
    fun createLiveSentencesCoordinator(rootView: ViewGroup):Coordinator<*>?
    fun createSettingsPanelCoordinator(rootView: ViewGroup,closeFeature:CloseSettings,openHistory:OpenHistory):Coordinator<*>


    /**
     * A plain Boolean read, separate from the enableLiveTranslation setter and from the visible
     * stream.
     */
    val enabled: Boolean
}
