package com.lanteren.android.data.datasource.avatar

import com.lanteren.foundation.model.domain.model.avatar.AvatarResponse

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.Result

/**
 * Local data source for managing avatar data using in-memory storage.
 *
 * The stored [AvatarResponse] instance exists only during the lifetime of the application
 * process and is automatically cleared when the app is fully closed or killed by the system.
 */
@Singleton
class AvatarLocalDataSource @Inject constructor() {

    /**
     * The stored avatar response, or `null` if no avatars have been fetched yet.
     */
    var avatar: AvatarResponse? = null

    /**
     * Retrieves the currently stored avatar response.
     *
     * @return A [Result] containing the [AvatarResponse] if available, or `null` if no data has been stored.
     * The result is wrapped in [Result.success] when the avatar data is present.
     */
    fun getAvatars(): Result<AvatarResponse>? = avatar?.let { Result.success(it) }

    fun clearAvatar() {
        avatar = null
    }
}
