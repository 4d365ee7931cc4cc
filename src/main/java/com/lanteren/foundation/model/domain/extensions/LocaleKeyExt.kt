package com.lanteren.foundation.model.domain.extensions

private val LOCALE_KEY_REGEX = Regex("[a-zA-Z]{2,4}-[a-zA-Z1-9]{2}")

/**
 * True for a locale key of the language-country form the site paths use, such as "eng-us";
 * null or any other text is not supported.
 */
fun String?.isSupportedLocale(): Boolean = this != null && LOCALE_KEY_REGEX.matches(this)
