package com.lanteren.android.domain.usecase.config

import javax.inject.Inject

/**
 * Declares no dependencies and no members.
 */
class ShouldUpdateOsUseCase @Inject constructor(
)
