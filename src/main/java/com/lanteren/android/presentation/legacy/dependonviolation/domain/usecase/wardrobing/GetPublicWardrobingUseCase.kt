/*
 * Fetches a public wardrobing entry by id from WardrobingRepository, supplying the app config and
 * language tag obtained from two injected use cases.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.wardrobing

import com.lanteren.android.domain.repository.WardrobingRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.config.GetLanguageTagOfFacadeMyLVApiUrlUseCase
import javax.inject.Inject

class GetPublicWardrobingUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val languageTagUseCase: GetLanguageTagOfFacadeMyLVApiUrlUseCase,
    private val wardrobingRepository: WardrobingRepository,
) {
    /**
     * Config and language tag are read afresh on each call, config first; a null id is passed on
     * as an empty string.
     */
    suspend fun fetchPublicWardrobing(id: String?) = wardrobingRepository.getPublicWardrobing(requireCachedAppConfigUseCase.getAppConfig(), languageTagUseCase.getLanguageTag(), id.orEmpty())
}
