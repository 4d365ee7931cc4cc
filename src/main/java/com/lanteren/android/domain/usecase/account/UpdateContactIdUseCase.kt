package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.UserPreferencesRepository
import javax.inject.Inject

/**
 * Stores the user's contact id in the user preferences.
 */
class UpdateContactIdUseCase @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
) {
    // The preferences store writes this value under the contact-id key that getContactId reads.
    fun setContactId(contactId: String) = userPreferencesRepository.setContactId(contactId)
}
