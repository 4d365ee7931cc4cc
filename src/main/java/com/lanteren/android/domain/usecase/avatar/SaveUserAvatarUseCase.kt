/*
 * Saves avatar data for the logged-in user and wraps the outcome in a Result. A missing user
 * identifier becomes an IllegalStateException failure, and repository errors are captured as
 * failures.
 */
package com.lanteren.android.domain.usecase.avatar

import com.lanteren.android.domain.repository.AvatarRepository
import com.lanteren.android.domain.usecase.account.GetUserIdentifierUseCase
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Use case для збереження аватару користувача
 */
class SaveUserAvatarUseCase
    @Inject
    constructor(
        private val avatarRepository: AvatarRepository,
        private val getUserIdentifierUseCase: GetUserIdentifierUseCase,
    ) {
        suspend fun run(avatarData: String): Result<Unit> {
            // runCatching also catches cancellation, so the onFailure rethrow lets coroutine
            // cancellation propagate instead of returning it as a failure.
            return runCatching {
                val userId =
                    getUserIdentifierUseCase.run()
                        ?: throw IllegalStateException("User must be logged in to save avatar")

                avatarRepository.saveAvatarForUser(userId, avatarData)
                // Makes the result Result<Unit> whatever saveAvatarForUser returns.
                Unit
            }.onFailure { if (it is CancellationException) throw it }
        }
    }
