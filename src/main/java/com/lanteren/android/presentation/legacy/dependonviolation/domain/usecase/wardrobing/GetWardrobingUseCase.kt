/*
 * Fetches a wardrobing entry by id from WardrobingRepository, passing the app config and language
 * tag read from two injected use cases, the same inputs the public variant uses but through
 * getWardrobing.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.wardrobing

import com.lanteren.android.domain.repository.WardrobingRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.config.GetLanguageTagOfFacadeMyLVApiUrlUseCase
import javax.inject.Inject

class GetWardrobingUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val languageTagUseCase: GetLanguageTagOfFacadeMyLVApiUrlUseCase,
    private val wardrobingRepository: WardrobingRepository,
) {
    /**
     * A null id is sent as an empty string, and the config is read before the language tag.
     */
    suspend fun fetchWardrobing(id: String?) = wardrobingRepository.getWardrobing(requireCachedAppConfigUseCase.getAppConfig(), languageTagUseCase.getLanguageTag(), id.orEmpty())
}
