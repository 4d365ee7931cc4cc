/*
 * State of the settings panel and the actions reduced against it. Every action is a stateless
 * object, so a reducer keyed by action class matches each action by its class alone.
 */
package com.lanmezo.livetranslation.settings

import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.livetranslation.domain.Language
import com.lanmezo.livetranslation.domain.LiveTranslationSettings

interface SettingsPanelInteractor {
    data class State(
        val show: Boolean,
        val selectedLanguage: Language?,
        val fontSize: LiveTranslationSettings.Enabled.FontSize,
        val transcriptHistory: LiveTranslationSettings.Enabled.TranscriptHistory,
    )

    object Close : Action
    object ShowHistory : Action
    object Show : Action
    object Hide : Action
    object SmallSizeSelected : Action
    object MediumSizeSelected : Action
    object LargeSizeSelected : Action
}
