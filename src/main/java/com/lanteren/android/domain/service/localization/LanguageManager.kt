/*
 * Declares one operation that applies a list of locales whose element type is unspecified.
 */
package com.lanteren.android.domain.service.localization

interface LanguageManager {
    fun applyLanguages(locales: List<*>)
}
