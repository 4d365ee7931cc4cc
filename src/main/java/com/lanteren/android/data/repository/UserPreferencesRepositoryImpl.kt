/*
 * Stores and reads tokens, contact and user ids, the onboarding state and the environment in the
 * secured SharedPreferences instance. The preferences are injected through dagger.Lazy, so they
 * are created on the first get() call and reused after that. Keys live in the companion object,
 * except the onboarding flag, which is read from a separate literal key.
 */
package com.lanteren.android.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.foundation.model.domain.model.environment.Environment
import com.lanteren.foundation.model.domain.model.onboarding.OnboardingState
import dagger.Lazy
import javax.inject.Inject

internal class UserPreferencesRepositoryImpl @Inject constructor(
    @SharedPreferencesVariant.Secured
    private val encryptedSharedPreferences: Lazy<SharedPreferences>,
) : UserPreferencesRepository {

    /**
     * Commits synchronously, so the keys are gone when this returns. The environment and
     * onboarding state keys are not removed.
     */
    override fun clearPreferences() {
        encryptedSharedPreferences.get().edit(commit = true) {
            remove(PREF_ACCESS_TOKEN)
            remove(PREF_REFRESH_TOKEN)
            remove(PREF_OAUTH_ACCESS_TOKEN_SLAS)
            remove(PREF_OAUTH_TOKEN_SOT)
            remove(PREF_COM_ID)
            remove(PREF_CONTACT_ID)
            remove(PREF_HAS_WATCH)
            remove(PREF_TAGS)
            remove(PREF_GEOLOC_MODULES_ENABLED)
        }
    }

    override fun isOnboardingCompleted(): Boolean {
        // Returns true when the key was never written.
        return encryptedSharedPreferences.get().getBoolean("PREF_CONSENT_TELBERIA_TRACKERS", true)
    }

    override fun setOnboardingState(state: OnboardingState) {
        // Stores the enum name, which getOnboardingState reads back with valueOf. The edit is
        // applied asynchronously.
        encryptedSharedPreferences.get().edit {
            putString(PREF_ONBOARDING_STATE, state.name)
        }
    }

    /**
     * Returns null when nothing or only blanks are stored. Otherwise the stored text must be an
     * OnboardingState name.
     */
    override fun getOnboardingState(): OnboardingState? {
        return encryptedSharedPreferences.get()
            .getString(PREF_ONBOARDING_STATE, null)
            ?.ifBlank { null }
            ?.let { OnboardingState.valueOf(it) }
    }

    override fun setContactId(contactId: String) {
        encryptedSharedPreferences.get().edit {
            putString(PREF_CONTACT_ID, contactId)
        }
    }

    override fun getAccessToken(): String? {
        return encryptedSharedPreferences.get().getString(PREF_ACCESS_TOKEN, null)
    }

    override fun getContactId(): String? {
        return encryptedSharedPreferences.get().getString(PREF_CONTACT_ID, null)
    }

    override fun getEnvironment(): Environment? {
        // A missing value, or any name that matches no Environment constant, makes valueOf throw,
        // and runCatching turns that into null.
        return runCatching {
            Environment.valueOf(encryptedSharedPreferences.get().getString(PREF_ENVIRONMENT, null) ?: "")
        }.getOrNull()
    }

    override fun getUserId(): String? {
        return encryptedSharedPreferences.get().getString(PREF_COM_ID, null)
    }

    private companion object {
        const val PREF_COM_ID = "id"
        const val PREF_CONTACT_ID = "contact_id"
        const val PREF_ENVIRONMENT = "environment"
        const val PREF_ACCESS_TOKEN = "access_token"
        const val PREF_REFRESH_TOKEN = "refresh_token"
        const val PREF_OAUTH_ACCESS_TOKEN_SLAS = "PREF_OAUTH_ACCESS_TOKEN_SLAS"
        const val PREF_OAUTH_TOKEN_SOT = "PREF_OAUTH_TOKEN_SOT"
        const val PREF_HAS_WATCH = "pref_has_watch"
        const val PREF_TAGS = "tags"
        const val PREF_ONBOARDING_STATE = "ONBOARDING_STATE"
        const val PREF_GEOLOC_MODULES_ENABLED = "geolocmodulesEnabled"
    }
}
