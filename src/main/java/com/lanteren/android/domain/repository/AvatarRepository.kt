package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.avatar.AvatarItem
import com.lanteren.foundation.model.domain.model.avatar.AvatarResponse
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy

/**
 * The avatar catalogue and the avatar each user chose.
 */
interface AvatarRepository {
    fun getAvatars(): ResultStrategyLazy<AvatarResponse>
    suspend fun saveAvatarForUser(userIdentifier: String, avatarId: String): Result<Unit>
    /**
     * The avatar the user saved, or the catalogue's default one when none is saved.
     */
    suspend fun getSelectedAvatar(userIdentifier: String): Result<AvatarItem>
}
