/*
 * Reads the facade API URL from the cached app config, parses it as a Uri and returns what
 * getCountryCodeFromPath finds in its path, using an identity lambda.
 */
package com.lanteren.android.presentation.legacy.violation.domain.usecase.config

import android.net.Uri
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.extensions.getCountryCodeFromPath
import javax.inject.Inject

class GetLanguageTagOfFacadeMyLVApiUrlUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) {
    fun getLanguageTag(): String? {
        return requireCachedAppConfigUseCase.getAppConfig()
            .facadeMyLVApiUrl
            ?.let { Uri.parse(it) }
            ?.getCountryCodeFromPath { it }
    }
}
