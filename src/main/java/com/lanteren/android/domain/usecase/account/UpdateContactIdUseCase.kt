package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.UserPreferencesRepository
import javax.inject.Inject

/**
 * Has only a user preferences dependency and no methods.
 */
class UpdateContactIdUseCase @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
)
