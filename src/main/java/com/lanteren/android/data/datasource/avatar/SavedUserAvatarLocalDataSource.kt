/*
 * Stores each user's chosen avatar as a JSON list under one key in the secured SharedPreferences,
 * keeping at most three entries. saveAvatarForUser reads the list through getSavedAvatars,
 * replaces the user's entry, trims the rest and writes back through persistAvatars. Save and
 * persist swallow every failure except CancellationException, while getSavedAvatars hands failures
 * back as a failed Result.
 */
package com.lanteren.android.data.datasource.avatar

import android.content.SharedPreferences

import androidx.core.content.edit

import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.foundation.model.domain.model.avatar.SavedUserAvatar

import dagger.Lazy

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Local data source responsible for persisting avatar selections
 * on the device for the users on this device.
 */
class SavedUserAvatarLocalDataSource @Inject constructor(
    @param:SharedPreferencesVariant.Secured
    private val encryptedPreferences: Lazy<SharedPreferences>,
    private val json: Json
) {
    fun saveAvatarForUser(userIdentifier: String, avatarId: String) {
        runCatching {
            // If the stored list can't be read or decoded, this starts from an empty list, so the
            // write replaces whatever was stored.
            val savedAvatars = getSavedAvatars().getOrElse { emptyList() }.toMutableList()

            val updatedAvatar = SavedUserAvatar(
                userIdentifier = userIdentifier,
                avatarId = avatarId,
            )

            // Removing first keeps one entry per user; when that user was among three saved
            // entries, two remain and no trimming happens.
            savedAvatars.removeAll { it.userIdentifier == userIdentifier }

            // Keep only the most recently updated avatars so that at most MAX_SAVED_AVATARS are stored
            val result = if (savedAvatars.size >= MAX_SAVED_AVATARS) {
                // With three other users stored, the two with the latest updatedDate are kept, and
                // the new entry makes three.
                val prioritizedAvatars = savedAvatars
                    .sortedByDescending { it.updatedDate }
                    .take(MAX_SAVED_AVATARS - 1)
                listOf(updatedAvatar) + prioritizedAvatars
            } else {
                listOf(updatedAvatar) + savedAvatars
            }
            persistAvatars(ArrayList(result))
        }.onFailure { if (it is CancellationException) throw it }
    }

    fun persistAvatars(avatars: ArrayList<SavedUserAvatar>) {
        runCatching {
            // The edit extension applies asynchronously by default, so a write failure may not
            // reach this runCatching.
            encryptedPreferences.get().edit {
                val jsonString = json.encodeToString(avatars)
                putString(SAVED_USER_AVATARS_KEY, jsonString)
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    fun getSavedAvatars(): Result<List<SavedUserAvatar>> {
        return runCatching {
            val jsonString = encryptedPreferences.get().getString(SAVED_USER_AVATARS_KEY, null)
            // A missing key and an empty string both mean no saved avatars.
            if (!jsonString.isNullOrEmpty()) {
                json.decodeFromString<List<SavedUserAvatar>>(jsonString)
            } else {
                emptyList()
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    companion object {
        private const val SAVED_USER_AVATARS_KEY = "SAVED_USER_AVATARS"
        private const val MAX_SAVED_AVATARS = 3
        const val version = 0
    }
}
