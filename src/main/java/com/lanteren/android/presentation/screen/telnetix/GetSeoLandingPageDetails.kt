package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.presentation.loading.awaitMinimumDuration
import com.lanteren.android.presentation.screen.telnetix.models.TelneTix3dSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.toPageUiModel
import com.lanteren.foundation.model.domain.model.telnetix.VideoCtaArticleSection

private suspend fun TelneTixViewModelImpl.getSeoLandingPageDetails(
    seoKey: String,
    delay: Long,
) {
    // Same flow as loading an article by key, but without audio, image preload or monitoring.
    landingPageDetailsByIdUseCase(seoKey).onFailure {
        logger.logSafeE("TelneTixViewModelImpl", it.message, it)
        awaitMinimumDuration(delay)
        sharingState.value = true
        loadingState.value = false
    }.onSuccess { structure ->
        if (structure.hasVideoCtaFirstSection()) {
            (structure.sections!![0] as VideoCtaArticleSection).mustBeScaled = true
        }
        awaitMinimumDuration(delay)
        articleState.value = structure.toPageUiModel()
        // Only the first 3D section's SKU is fetched.
        articleState.value?.sections
            ?.firstOrNull { it is TelneTix3dSectionUiModel }
            ?.let {
                fetch3dAsset((it as TelneTix3dSectionUiModel).sku.value)
            }
        if (!structure.hasVideoCtaFirstSection()) {
            loadingState.value = false
        }
        loadingState.value = false
    }
}
