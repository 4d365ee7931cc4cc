package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.UserPreferencesRepository
import javax.inject.Inject

/**
 * Has no methods yet; only holds the preferences repository.
 */
class GetCachedUserIdUseCase @Inject constructor(private val userPreferencesRepository: UserPreferencesRepository) {
}
