/*
 * Holds the built-in list of translatable languages, each a tag and a display name, along with the
 * fallback tag and lookups over any Language list. Every lookup compares tags by exact,
 * case-sensitive string equality and uses the first match. Because of this, getIndexOf and names()
 * agree on positions for the same list. The device default is chosen by matching the current
 * locale's tag against the built-in list and falling back to the fixed tag when nothing matches.
 */
package com.lanmezo.livetranslation.domain

/**
 * The fallback tag appears in defaultLanguages, so looking it up there always succeeds. As a
 * top-level val, its JVM getter is named getDefaultSelectedLanguage, the same as the function at
 * the end of this file. That function therefore needs its JvmName to avoid a platform declaration
 * clash.
 */
val defaultSelectedLanguage = "en-US"
/**
 * Tags combine a language code with a region, such as "en-GB" or "fil-PH". A lookup succeeds only
 * when the caller's tag is written in exactly this form and case.
 */
val defaultLanguages = listOf(
    Language(tag = "ar-BH", name = "Arabic (Bahrain), modern standard"),
    Language(tag = "ar-EG", name = "Arabic (Egypt)"),
    Language(tag = "ar-IQ", name = "Arabic (Iraq)"),
    Language(tag = "ar-IL", name = "Arabic (Israel)"),
    Language(tag = "ar-JO", name = "Arabic (Jordan)"),
    Language(tag = "ar-KW", name = "Arabic (Kuwait)"),
    Language(tag = "ar-LB", name = "Arabic (Lebanon)"),
    Language(tag = "ar-OM", name = "Arabic (Oman)"),
    Language(tag = "ar-QA", name = "Arabic (Qatar)"),
    Language(tag = "ar-SA", name = "Arabic (Saudi Arabia)"),
    Language(tag = "ar-PS", name = "Arabic (State of Palestine)"),
    Language(tag = "ar-SY", name = "Arabic (Syria)"),
    Language(tag = "ar-AE", name = "Arabic (United Arab Emirates)"),
    Language(tag = "bg-BG", name = "Bulgarian (Bulgaria)"),
    Language(tag = "ca-ES", name = "Catalan (Spain)"),
    Language(tag = "zh-HK", name = "Chinese (Cantonese, Traditional)"),
    Language(tag = "zh-CN", name = "Chinese (Mandarin, Simplified)"),
    Language(tag = "zh-TW", name = "Chinese (Taiwanese Mandarin)"),
    Language(tag = "hr-HR", name = "Croatian (Croatia)"),
    Language(tag = "cs-CZ", name = "Czech (Czech Republic)"),
    Language(tag = "da-DK", name = "Danish (Denmark)"),
    Language(tag = "nl-NL", name = "Dutch (Netherlands)"),
    Language(tag = "en-AU", name = "English (Australia)"),
    Language(tag = "en-CA", name = "English (Canada)"),
    Language(tag = "en-GH", name = "English (Ghana)"),
    Language(tag = "en-HK", name = "English (Hong Kong)"),
    Language(tag = "en-IN", name = "English (India)"),
    Language(tag = "en-IE", name = "English (Ireland)"),
    Language(tag = "en-KE", name = "English (Kenya)"),
    Language(tag = "en-NZ", name = "English (New Zealand)"),
    Language(tag = "en-NG", name = "English (Nigeria)"),
    Language(tag = "en-PH", name = "English (Philippines)"),
    Language(tag = "en-SG", name = "English (Singapore)"),
    Language(tag = "en-ZA", name = "English (South Africa)"),
    Language(tag = "en-TZ", name = "English (Tanzania)"),
    Language(tag = "en-GB", name = "English (United Kingdom)"),
    Language(tag = "en-US", name = "English (United States)"),
    Language(tag = "et-EE", name = "Estonian (Estonia)"),
    Language(tag = "fil-PH", name = "Filipino (Philippines)"),
    Language(tag = "fi-FI", name = "Finnish (Finland)"),
    Language(tag = "fr-CA", name = "French (Canada)"),
    Language(tag = "fr-FR", name = "French (France)"),
    Language(tag = "fr-CH", name = "French (Switzerland)"),
    Language(tag = "de-AT", name = "German (Austria)"),
    Language(tag = "de-DE", name = "German (Germany)"),
    Language(tag = "el-GR", name = "Greek (Greece)"),
    Language(tag = "gu-IN", name = "Gujarati (Indian)"),
    Language(tag = "hi-IN", name = "Hindi (India)"),
    Language(tag = "hu-HU", name = "Hungarian (Hungary)"),
    Language(tag = "id-ID", name = "Indonesian (Indonesia)"),
    Language(tag = "ga-IE", name = "Irish(Ireland)"),
    Language(tag = "it-IT", name = "Italian (Italy)"),
    Language(tag = "ja-JP", name = "Japanese (Japan)"),
    Language(tag = "ko-KR", name = "Korean (Korea)"),
    Language(tag = "lv-LV", name = "Latvian (Latvia)"),
    Language(tag = "lt-LT", name = "Lithuanian (Lithuania)"),
    Language(tag = "ms-MY", name = "Malay (Malaysia)"),
    Language(tag = "mt-MT", name = "Maltese (Malta)"),
    Language(tag = "mr-IN", name = "Marathi (India)"),
    Language(tag = "nb-NO", name = "Norwegian (Bokmål, Norway)"),
    Language(tag = "pl-PL", name = "Polish (Poland)"),
    Language(tag = "pt-BR", name = "Portuguese (Brazil)"),
    Language(tag = "pt-PT", name = "Portuguese (Portugal)"),
    Language(tag = "ro-RO", name = "Romanian (Romania)"),
    Language(tag = "ru-RU", name = "Russian (Russia)"),
    Language(tag = "sk-SK", name = "Slovak (Slovakia)"),
    Language(tag = "sl-SI", name = "Slovenian (Slovenia)"),
    Language(tag = "es-AR", name = "Spanish (Argentina)"),
    Language(tag = "es-BO", name = "Spanish (Bolivia)"),
    Language(tag = "es-CL", name = "Spanish (Chile)"),
    Language(tag = "es-CO", name = "Spanish (Colombia)"),
    Language(tag = "es-CR", name = "Spanish (Costa Rica)"),
    Language(tag = "es-CU", name = "Spanish (Cuba)"),
    Language(tag = "es-DO", name = "Spanish (Dominican Republic)"),
    Language(tag = "es-EC", name = "Spanish (Ecuador)"),
    Language(tag = "es-SV", name = "Spanish (El Salvador)"),
    Language(tag = "es-GQ", name = "Spanish (Equatorial Guinea)"),
    Language(tag = "es-GT", name = "Spanish (Guatemala)"),
    Language(tag = "es-HN", name = "Spanish (Honduras)"),
    Language(tag = "es-MX", name = "Spanish (Mexico)"),
    Language(tag = "es-NI", name = "Spanish (Nicaragua)"),
    Language(tag = "es-PA", name = "Spanish (Panama)"),
    Language(tag = "es-PY", name = "Spanish (Paraguay)"),
    Language(tag = "es-PE", name = "Spanish (Peru)"),
    Language(tag = "es-PR", name = "Spanish (Puerto Rico)"),
    Language(tag = "es-ES", name = "Spanish (Spain)"),
    Language(tag = "es-UY", name = "Spanish (Uruguay)"),
    Language(tag = "es-US", name = "Spanish (USA)"),
    Language(tag = "es-VE", name = "Spanish (Venezuela)"),
    Language(tag = "sv-SE", name = "Swedish (Sweden)"),
    Language(tag = "ta-IN", name = "Tamil (India)"),
    Language(tag = "te-IN", name = "Telugu (India)"),
    Language(tag = "th-TH", name = "Thai (Thailand)"),
    Language(tag = "tr-TR", name = "Turkish (Turkey)"),
    Language(tag = "vi-VN", name = "Vietnamese (Vietnam)"),
)

/**
 * Returns -1 when no entry has the tag. Otherwise it returns the first matching position, which is
 * also that language's position in names() for the same list. For example, "de-DE" on
 * defaultLanguages gives the index of "German (Germany)".
 */
fun List<Language>.getIndexOf(tag: String) =
    indexOfFirst { it.tag == tag }

/**
 * Returns null when no entry matches, so callers must handle a tag taken from settings that is not
 * in the list.
 */
fun List<Language>.getLanguage(tag: String) =
    find { it.tag == tag }

/**
 * Keeps list order, so a picker built from these names can map a selected index straight back to
 * the entry at that position.
 */
fun List<Language>.names() =
    map { it.name }

/** The device's language when translation offers it, else [defaultSelectedLanguage]. */
@JvmName("defaultSelectedLanguageOfDevice")
fun getDefaultSelectedLanguage(): String {
    // toLanguageTag yields a BCP 47 tag such as "en-US" or "de-DE". A locale with no region gives
    // only "de", and a locale with a script gives "zh-Hans-CN"; neither appears in the list.
    val deviceTag = java.util.Locale.getDefault().toLanguageTag()
    // For example, a device tag of "pt-BR" is returned as is, while "de" or "zh-Hans-CN" falls
    // back to "en-US".
    return if (defaultLanguages.any { it.tag == deviceTag }) deviceTag else defaultSelectedLanguage
}
