package com.lanteren.android.data.dto.profile.twist

/**
 * The user's marketing opt-ins: the same keys and fields as [MarketingConsentsPatchDto].
 */
typealias MarketingConsentsDto = MarketingConsentsPatchDto
