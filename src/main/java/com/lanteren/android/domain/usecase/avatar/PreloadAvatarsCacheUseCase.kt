/*
 * Requests the avatar set from the repository's remote source and returns that call's result
 * unchanged.
 */
package com.lanteren.android.domain.usecase.avatar

import com.lanteren.android.domain.repository.AvatarRepository
import javax.inject.Inject

class PreloadAvatarsCacheUseCase
    @Inject
    constructor(
        private val avatarRepository: AvatarRepository,
    ) {
        suspend fun run() = avatarRepository.getAvatars().remote()
    }
