/*
 * Converts the session's live-translation use case into domain settings. The result is a disabled
 * marker unless the use case's flag is true; otherwise it is an Enabled value built from one
 * private helper per field. Each helper reads a raw nullable field, maps known strings to domain
 * values and substitutes a default for null or unrecognised input. The role picks which language
 * and language-mode fields are read, and the caller's locale replaces the "default" language
 * marker.
 */
package com.lanmezo.livetranslation.data

import android.graphics.Color
import com.lanmezo.livetranslation.LiveTranslationAPI.LocaleLanguage
import com.lanmezo.livetranslation.LiveTranslationAPI.Role
import com.lanmezo.livetranslation.domain.LiveTranslationSettings
import com.lanmezo.livetranslation.domain.LiveTranslationSettings.Enabled
import com.lanmezo.livetranslation.domain.LiveTranslationSettings.Enabled.DisplayMode
import com.lanmezo.livetranslation.domain.LiveTranslationSettings.Enabled.FontSize
import com.lanmezo.livetranslation.domain.LiveTranslationSettings.Enabled.Height
import com.lanmezo.livetranslation.domain.LiveTranslationSettings.Enabled.LanguageISO6391
import com.lanmezo.livetranslation.domain.LiveTranslationSettings.Enabled.LanguageMode
import com.lanmezo.livetranslation.domain.LiveTranslationSettings.Enabled.SentenceTimeOut
import com.lanmezo.livetranslation.domain.LiveTranslationSettings.Enabled.TranscriptHistory
import com.lanmezo.livetranslation.domain.LiveTranslationSettings.Enabled.TranslationAutoStartValue
import com.lanmezo.livetranslation.domain.defaultSelectedLanguage
import com.lanmezo.session.Reference

/**
 * A null or false liveTranslation gives Disabled, and only true builds Enabled. The helpers are
 * passed positionally, so their order must match the Enabled constructor's parameters.
 */
fun Reference.UseCase.LiveTranslation.toLiveTranslationSettings(
    role: Role,
    localeLanguage: LocaleLanguage
) =
    if (liveTranslation != true)
        LiveTranslationSettings.Disabled
    else
        Enabled(
            toDisplayMode(),
            toFontSize(),
            toHeight(),
            toSentenceTimeOut(),
            toColors(),
            toLanguageISO6391(role, localeLanguage),
            toLanguageMode(role),
            toTranscriptHistory(),
            toTranslationAutoStartMode(),
        )


private fun Reference.UseCase.LiveTranslation.toDisplayMode() =
    when (captionDisplayMode) {
        "permanent" -> DisplayMode.Permanent
        else -> DisplayMode.Permanent
    }

/**
 * Matching is exact and case-sensitive, so "Large" or null both fall back to Medium.
 */
private fun Reference.UseCase.LiveTranslation.toFontSize() =
    when (captionFontSize) {
        "small" -> FontSize.Small
        "medium" -> FontSize.Medium
        "large" -> FontSize.Large
        else -> FontSize.Medium
    }

/**
 * A null height becomes 50. Any other value, including zero or a negative number, passes through
 * unchanged.
 */
private fun Reference.UseCase.LiveTranslation.toHeight() =
    Height(
        captionHeight ?: 50
    )

/**
 * A null timeout becomes 5000L; a given value is not range-checked.
 */
private fun Reference.UseCase.LiveTranslation.toSentenceTimeOut() =
    SentenceTimeOut(
        captionSentenceTimeout ?: 5000L
    )

/**
 * A null list falls back to the entity defaults, and an empty list stays empty. Color.parseColor
 * throws IllegalArgumentException on an unparseable string, so one bad entry fails the whole
 * mapping.
 */
private fun Reference.UseCase.LiveTranslation.toColors() =
    (captionColors ?: LiveTranslationEntity.DefaultColors).map { Enabled.Color(Color.parseColor(it)) }

/**
 * For an Attendee with attendeeLanguage "default" and a locale value of "fr-FR", the result is
 * "fr-FR". A null field gives defaultSelectedLanguage, "en-US". Any other string is kept as is,
 * without checking it against the language list.
 */
private fun Reference.UseCase.LiveTranslation.toLanguageISO6391(
    role: Role,
    localeLanguage: LocaleLanguage
) = LanguageISO6391(
    (when (role) {
        // Host and Guest both read guestLanguage; only Attendee reads the attendee field.
        Role.Host -> guestLanguage
        Role.Guest -> guestLanguage
        Role.Attendee,
        -> attendeeLanguage
    })?.let { if (it == "default") localeLanguage.value else it }
        ?: defaultSelectedLanguage
)

/**
 * The inner when selects the role's raw mode string, the same way toLanguageISO6391 selects the
 * language. The outer when maps it, so null or any unknown string becomes Auto.
 */
private fun Reference.UseCase.LiveTranslation.toLanguageMode(role: Role) =
    when (
        when (role) {
            Role.Host -> guestLanguageMode
            Role.Guest -> guestLanguageMode
            Role.Attendee,
            -> attendeeLanguageMode
        }
    ) {
        "auto" -> LanguageMode.Auto
        "confirmation" -> LanguageMode.Confirmation
        else -> LanguageMode.Auto
    }

/**
 * A null transcriptHistory counts as disabled.
 */
private fun Reference.UseCase.LiveTranslation.toTranscriptHistory() =
    if (transcriptHistory == true)
        TranscriptHistory.Enabled
    else
        TranscriptHistory.Disabled

/**
 * The raw auto-start value is wrapped as is, with no default applied.
 */
private fun Reference.UseCase.LiveTranslation.toTranslationAutoStartMode() =
    TranslationAutoStartValue(liveTranslationAutoStart)
