/*
 * Builds a pass app link by putting the language tag into a fixed URL pattern and appending the
 * path segments.
 */
package com.lanteren.android.presentation.link.builder

import com.lanteren.android.presentation.legacy.violation.domain.usecase.config.GetLanguageTagOfFacadeMyLVApiUrlUseCase
import com.lanteren.foundation.model.domain.extensions.normalizeUrl
import javax.inject.Inject

/**
 * Pass App Link: <pass domain>/<language>/app/<path segments>
 */
class PassAppLinkBuilder @Inject constructor(
    private val getLanguageTagOfFacadeMyLVApiUrlUseCase: GetLanguageTagOfFacadeMyLVApiUrlUseCase,
) {
    fun buildAppLink(
        pathSegments: List<String>,
    ): String {
        val languageTag = getLanguageTagOfFacadeMyLVApiUrlUseCase.getLanguageTag()

        val appLink = buildString {
            // The language tag fills the %s slot. The segments are then appended directly after
            // the normalized base, with no separator added here.
            append(String.format(PASS_DOMAIN_LINK_URL_FORMAT, languageTag).normalizeUrl())

            // Segments ["cart", "item"] add "cart/item". An empty list leaves only the base URL.
            append(pathSegments.joinToString("/"))
        }

        return appLink
    }

    companion object {
        private const val PASS_DOMAIN_LINK_URL_FORMAT = "https://pass.shop.example/%s/app/"
    }
}
