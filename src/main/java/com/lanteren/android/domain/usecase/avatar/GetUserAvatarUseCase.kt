/*
 * Resolves the current user's avatar by first loading the avatar set through fastest(), then
 * asking for the user's selected avatar. It falls back to the set's default when no user
 * identifier is available or when the selected-avatar lookup fails. A failure to load the set is
 * passed through unchanged.
 */
package com.lanteren.android.domain.usecase.avatar

import com.lanteren.android.domain.repository.AvatarRepository
import com.lanteren.android.domain.usecase.account.GetUserIdentifierUseCase
import javax.inject.Inject

class GetUserAvatarUseCase
    @Inject
    constructor(
        private val avatarRepository: AvatarRepository,
        private val getUserIdentifierUseCase: GetUserIdentifierUseCase,
    ) {
        suspend fun run() =
            avatarRepository.getAvatars().fastest().fold(
                onSuccess = { avatars ->
                    val userId =
                        getUserIdentifierUseCase.run()
                            ?: return@fold Result.success(avatars.default)

                    // Якщо аватар користувача отримати не вдалося, повертаю дефолтну.
                    avatarRepository.getSelectedAvatar(userId).recoverCatching { avatars.default }
                },
                onFailure = { Result.failure(it) },
            )
    }
