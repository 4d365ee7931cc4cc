package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.UserPreferencesRepository
import javax.inject.Inject

/**
 * The access token cached in the preferences, null when none is stored.
 */
class GetCachedAccessTokenUseCase @Inject constructor(private val userPreferencesRepository: UserPreferencesRepository) {
    fun getAccessToken(): String? = userPreferencesRepository.getAccessToken()
}
