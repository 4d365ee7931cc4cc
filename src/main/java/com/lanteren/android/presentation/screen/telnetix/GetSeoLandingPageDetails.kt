/*
 * Loads a landing page by SEO key and publishes it as the page UI model, following the same
 * success steps as loading an article by key. On failure it logs, waits with the delay, sets
 * sharingState to true and stops loading, with no monitor reports. On success it scales a leading
 * video CTA section, loads 3D assets for the first 3D section, and requests product details under
 * a new LoadImmersiveProducts root action.
 */
package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.domain.monitoring.telnetix.TelneTixMonitoring
import com.lanteren.android.presentation.loading.LoaderExt.awaitMinimumDuration
import com.lanteren.android.presentation.screen.telnetix.models.TelneTix3dSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.toPageUiModel
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixPage
import com.lanteren.foundation.model.domain.model.telnetix.VideoCtaArticleSection

internal suspend fun TelneTixViewModelImpl.getSeoLandingPageDetails(
    seoKey: String,
    delay: Long,
) {
    // Same flow as loading an article by key, but without audio, image preload or the open monitoring.
    getLandingPageDetailsByIdUseCase.run(seoKey).map { it as TelneTixPage }.onFailure {
        logger.logSafeE("TelneTixViewModelImpl", it.message, it)
        // Waiting here keeps failure timing in line with the success branch.
        awaitMinimumDuration(delay)
        sharingState.value = true
        loadingState.value = false
    }.onSuccess { structure ->
        if (isVideoCtaFirstSection(structure)) {
            (structure.sections!![0] as VideoCtaArticleSection).mustBeScaled = true
        }
        awaitMinimumDuration(delay)
        articleState.value = structure.toPageUiModel()
        articleState.value?.sections
            ?.firstOrNull { it is TelneTix3dSectionUiModel }
            ?.let {
                // Only the first 3D section's sku is used.
                get3dAsset((it as TelneTix3dSectionUiModel).sku.id)
            }
        // When the first section is a video CTA, loading stays on until the final step, after the
        // product request starts.
        if (!isVideoCtaFirstSection(structure)) {
            loadingState.value = false
        }
        // No open monitor action is passed in here, so this root action is the only monitoring
        // this load starts.
        monitor.startRootAction(inAppDispatch, TelneTixMonitoring.Action.LoadImmersiveProducts).let {
            requestProductDetails(it)
        }
        loadingState.value = false
    }
}
