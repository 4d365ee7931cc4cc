package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.UserPreferencesRepository
import javax.inject.Inject

/**
 * The user id cached in the preferences, null when none is stored.
 */
class GetCachedUserIdUseCase @Inject constructor(private val userPreferencesRepository: UserPreferencesRepository) {
    operator fun invoke(): String? = userPreferencesRepository.getUserId()
}
