/*
 * Receives a BeautyConsentRepository through constructor injection and keeps it as a private
 * field.
 */
package com.lanteren.android.domain.usecase.pdp.vto

import com.lanteren.android.domain.repository.BeautyConsentRepository
import javax.inject.Inject

class GetSelraTiaConsentTimeStampUseCase @Inject constructor(
    private val beautyConsentRepository: BeautyConsentRepository
)
