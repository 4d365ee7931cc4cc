/*
 * Applies the given language tags as the app-wide locales through AppCompat, keeping the list's
 * order as the order of preference.
 */
package com.lanteren.android.data.localization

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.lanteren.android.domain.service.localization.LanguageManager
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagBcp47
import javax.inject.Inject

class LanguageManagerImpl @Inject constructor() : LanguageManager {
    /**
     * Each element must be a LanguageTagBcp47 or the cast throws; values are joined with commas,
     * such as "fr-FR,en", the form forLanguageTags parses.
     */
    override fun applyLanguages(locales: List<*>) =
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.forLanguageTags(
                locales.joinToString(",") {
                    (it as LanguageTagBcp47).value
                }
            )
        )
}
