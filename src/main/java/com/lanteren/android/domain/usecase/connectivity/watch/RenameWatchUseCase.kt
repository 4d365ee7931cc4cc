package com.lanteren.android.domain.usecase.connectivity.watch

import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

/**
 * Declares no members; Hilt can still build it, since both dependencies come from the injected
 * constructor.
 */
@Suppress("UNUSED")
class RenameWatchUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val watchRepository: WatchRepository
) {
}
