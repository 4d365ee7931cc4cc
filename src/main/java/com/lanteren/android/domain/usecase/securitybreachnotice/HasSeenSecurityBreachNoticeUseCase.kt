package com.lanteren.android.domain.usecase.securitybreachnotice

import com.lanteren.android.domain.repository.SecurityBreachNoticeRepository

import javax.inject.Inject

/**
 * True when the stored notice state says the user has already seen the security breach notice.
 */
class HasSeenSecurityBreachNoticeUseCase @Inject constructor(
    private val repository: SecurityBreachNoticeRepository,
) {
    suspend operator fun invoke(): Boolean = repository.hasSeenSecurityBreachNotice().getOrNull() == true
}
