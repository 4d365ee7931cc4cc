package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy

/**
 * Avatar upload and delete need an access token supplied by the caller.
 */
interface AvatarRepository {
    fun getAvatarResult(): ResultStrategyLazy<String, String>
    /**
     * A success may still carry a null string.
     */
    suspend fun uploadAvatar(url: String, accessToken: String): Result<String?>
    suspend fun deleteAvatar(accessToken: String): Result<Unit>
}
