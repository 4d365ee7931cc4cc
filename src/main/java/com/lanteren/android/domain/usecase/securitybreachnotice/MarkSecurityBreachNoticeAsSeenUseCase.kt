/*
 * Asks the notice repository to record that the user acknowledged the security breach notice.
 */
package com.lanteren.android.domain.usecase.securitybreachnotice

import com.lanteren.android.domain.repository.SecurityBreachNoticeRepository

import javax.inject.Inject

class MarkSecurityBreachNoticeAsSeenUseCase
@Inject constructor(private val repository: SecurityBreachNoticeRepository) {
    // Returns the repository call's result unchanged, with no error handling.
    suspend fun markAsSeen() = repository.acknowledgeSecurityBreachNotice()
}
