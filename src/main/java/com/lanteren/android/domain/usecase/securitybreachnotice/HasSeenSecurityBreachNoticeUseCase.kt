package com.lanteren.android.domain.usecase.securitybreachnotice

import com.lanteren.android.domain.repository.SecurityBreachNoticeRepository

import javax.inject.Inject

/**
 * Has no members, so it only holds the injected repository.
 */
class HasSeenSecurityBreachNoticeUseCase @Inject constructor(
    private val repository: SecurityBreachNoticeRepository,
)
