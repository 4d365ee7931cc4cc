package com.lanteren.android.domain.usecase.dispatch

import com.lanteren.android.domain.repository.PhoneLocaleRepository
import javax.inject.Inject

/**
 * Find the phone's associated dispatch from the available list.
 */
class FindDispatchForPhoneUseCase @Inject constructor(
    val phoneLocaleRepository: PhoneLocaleRepository,
)
