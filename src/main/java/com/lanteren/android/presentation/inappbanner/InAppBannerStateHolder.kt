package com.lanteren.android.presentation.inappbanner

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.usecase.inappbanner.ClearActiveInAppBannerUseCase
import com.lanteren.android.domain.usecase.inappbanner.ObserveActiveInAppBannerUseCase
import com.lanteren.android.domain.usecase.inappbanner.SaveActiveInAppBannerUseCase
import com.lanteren.foundation.model.domain.model.inappbanner.InAppBanner
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * This class is responsible for tracking the active in-app banner and exposing
 * it as a state flow.
 *
 * Whenever the system emits a banner, it will be propagated for the UI to
 * consume.
 */
@Singleton
class InAppBannerStateHolder @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    observeActiveInAppBannerUseCase: ObserveActiveInAppBannerUseCase,
    private val saveUseCase: SaveActiveInAppBannerUseCase,
    private val clearUseCase: ClearActiveInAppBannerUseCase,
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; the scope is never
     * cancelled, matching the singleton's lifetime.
     */
    private val stateHolderScope =
        CoroutineScope(
            context = coroutineDispatchers.main + SupervisorJob(),
        )

    /**
     * Sharing starts on the first collector and then never stops, so null is seen until the first
     * banner arrives.
     */
    val viewState: StateFlow<InAppBanner?> =
        observeActiveInAppBannerUseCase.observe().stateIn(
            scope = stateHolderScope,
            initialValue = null,
            started = SharingStarted.Lazily,
        )

    /**
     * Marks the shown banner's entrance animation as played, so a new container (another
     * activity) shows it without replaying the entrance.
     */
    fun consumeInAppBannerAnimation() {
        viewState.value?.let { saveUseCase(it.copy(isAnimationConsumed = true)) }
    }

    fun clearInAppBanner() {
        clearUseCase()
    }
}
