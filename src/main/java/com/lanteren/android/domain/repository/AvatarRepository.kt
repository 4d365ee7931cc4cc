package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.avatar.AvatarItem
import com.lanteren.foundation.model.domain.model.avatar.AvatarResponse
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy

/**
 * Avatar upload and delete need an access token supplied by the caller.
 */
interface AvatarRepository {
    fun getAvatars(): ResultStrategyLazy<AvatarResponse>
    suspend fun saveAvatarForUser(userIdentifier: String, avatarId: String): Result<Unit>
    suspend fun getSelectedAvatar(userIdentifier: String): Result<AvatarItem>
}
