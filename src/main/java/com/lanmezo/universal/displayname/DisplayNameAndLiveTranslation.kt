package com.lanmezo.universal.displayname

import com.lanmezo.livetranslation.domain.Language
import com.lanmezo.livetranslation.domain.LiveTranslationSettings
import net.midanex.sdk.Rtcc

/**
 * What the guest is asked before the call: a display name and, when translation is on, the
 * language. [accept] tells the waiting step that the answer is in.
 */
class DisplayNameAndLiveTranslation(
    @JvmField val displayName: String,
    @JvmField val selectedLanguage: LiveTranslationSettings.Enabled.LanguageISO6391?,
    @JvmField val languages: List<Language>?,
    @JvmField val shouldConfirmLanguage: Boolean,
) {
    fun accept() {
        Rtcc.instance().bus().post(DisplayNameResultEvent(this))
    }
}

/** Posted to ask the loading screen for a display name. */
class DisplayNameRequestEvent(private val displayNameAndLiveTranslation: DisplayNameAndLiveTranslation) {
    fun displayNameAndLiveTranslation() = displayNameAndLiveTranslation
}

/** Posted once the display name is given. */
class DisplayNameResultEvent(private val displayNameAndLiveTranslation: DisplayNameAndLiveTranslation) {
    fun displayNameAndLiveTranslation() = displayNameAndLiveTranslation
}
