/*
 * Keeps two boolean flags in the secured SharedPreferences. Two methods set a flag to false, and
 * hasInboxItems reads back the first flag, treating a missing key as true. The preferences come
 * through a Lazy on each call, so they are created only when first used.
 */
package com.lanteren.android.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.domain.repository.SharedPreferencesRepository
import dagger.Lazy
import javax.inject.Inject

class SharedPreferencesRepositoryImpl @Inject constructor(
    @SharedPreferencesVariant.Secured private val encryptedSharedPreferences: Lazy<SharedPreferences>,
) : SharedPreferencesRepository {

    override fun markInboxRead() {
        // After this write, hasInboxItems reads false, because both use the same key.
        encryptedSharedPreferences.get().edit { putBoolean(SHOW_INBOX_LONG_PRESS_TOOLTIP, false) }
    }

    override fun requestLocationUpdate() {
        encryptedSharedPreferences.get().edit { putBoolean(SHOW_AR_LOCATION_BOTTOM_SHEET, false) }
    }

    /**
     * A key that has never been written reads as true through the default argument.
     */
    override fun hasInboxItems(): Boolean = encryptedSharedPreferences.get()
        .getBoolean(SHOW_INBOX_LONG_PRESS_TOOLTIP, true)

    companion object {
        // Stored values are looked up by these exact strings, so renaming either one makes its
        // flag read the default again.
        private const val SHOW_INBOX_LONG_PRESS_TOOLTIP = "SHOW_INBOX_LONG_PRESS_TOOLTIP"
        private const val SHOW_AR_LOCATION_BOTTOM_SHEET = "show_ar_location_bottom_sheet"
    }
}
