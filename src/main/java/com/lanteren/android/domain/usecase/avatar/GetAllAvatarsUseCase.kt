/*
 * Injectable holder that exposes the avatar repository to callers within the same module.
 */
package com.lanteren.android.domain.usecase.avatar

import com.lanteren.android.domain.repository.AvatarRepository
import javax.inject.Inject

class GetAllAvatarsUseCase
    @Inject
    constructor(
        internal val avatarRepository: AvatarRepository,
    )
