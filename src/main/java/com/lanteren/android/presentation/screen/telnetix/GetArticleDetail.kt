/*
 * Loads an article by key and publishes it as the page UI model. Audio setup and shared image
 * preloading happen inside runCatching, so a throw there takes the same failure path as a failed
 * fetch. Failure waits out the delay, sets sharingState to true, reports to both monitor actions
 * and stops loading. Success marks a leading video CTA section for scaling, loads 3D assets for
 * the first 3D section, and starts a LoadImmersiveProducts root action for the product details
 * request.
 */
package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.telnetix.TelneTixMonitoring
import com.lanteren.android.presentation.loading.LoaderExt.awaitMinimumDuration
import com.lanteren.android.presentation.screen.audioplayer.model.toUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTix3dSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.toPageUiModel
import com.lanteren.foundation.model.domain.model.telnetix.VideoCtaArticleSection
import kotlinx.coroutines.flow.update

internal suspend fun TelneTixViewModelImpl.getArticleDetail(
    articleKey: String,
    delay: Long,
    telneTixMonitoringAction: MonitorAction,
) {
    runCatching {
        // `getOrThrow` turns a failed result into an exception so runCatching routes it to
        // onFailure.
        getTelneTixDetailByKeyUseCase(articleKey).getOrThrow().also { structure ->
            audioPlayerItemState.update {
                structure.audio?.toUiModel()
            }
            preloadSharedImage(structure)
        }
    }.onFailure {
        logger.logSafeE("TelneTixViewModelImpl", it.message, it)
        // Waits with the delay before changing any state, the same as the success branch.
        awaitMinimumDuration(delay)
        sharingState.value = true
        telneTixMonitoringAction.reportError(TelneTixMonitoring.Error.OpenTelneTixError(it))
        telneTixMonitoringAction.clear()
        fullOpenMonitorAction?.reportError(TelneTixMonitoring.Error.OpenTelneTixFull(it))
        fullOpenMonitorAction?.clear()
        loadingState.value = false
    }.onSuccess { structure ->
        if (isVideoCtaFirstSection(structure)) {
            (structure.sections!![0] as VideoCtaArticleSection).mustBeScaled = true
        }
        awaitMinimumDuration(delay)
        articleState.value = structure.toPageUiModel()
        // Only the first 3D section's sku is passed on; later 3D sections get no assets.
        articleState.value?.sections
            ?.firstOrNull { it is TelneTix3dSectionUiModel }
            ?.let {
                get3dAsset((it as TelneTix3dSectionUiModel).sku.id)
            }
        // With a video CTA first, this early stop and the action clear are skipped. The action is
        // then left uncleared here, while loading still ends at the last step.
        if (!isVideoCtaFirstSection(structure)) {
            loadingState.value = false
            telneTixMonitoringAction.clear()
        }

        // The new root action is separate from telneTixMonitoringAction and is handed to the
        // product request.
        monitor.startRootAction(inAppDispatch, TelneTixMonitoring.Action.LoadImmersiveProducts).let {
            requestProductDetails(it)
        }
        loadingState.value = false
    }
}
