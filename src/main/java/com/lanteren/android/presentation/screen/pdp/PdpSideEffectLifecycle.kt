/*
 * Routes customization navigation side effects from the PDP view model to the matching web view
 * page. Every page is launched through the same beautyVtoLauncher. The call suspends until its
 * coroutine is cancelled or the lifecycle is destroyed.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.presentation.screen.pdp.models.PdpSideEffect
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects [PdpSideEffect]s while the activity is at least STARTED and opens the matching
 * customization web view page through [beautyVtoLauncher]. Collection stops once the
 * activity drops below STARTED.
 */
internal suspend fun PdpActivity.collectPdpSideEffectsWhenStarted() {
    // repeatOnLifecycle starts the block each time the lifecycle reaches STARTED and cancels it
    // when the lifecycle drops below STARTED, so collection restarts after every return to the
    // foreground.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest would cancel an unfinished handler when a new effect arrives, but the
        // handling below does not suspend, so each launch completes.
        viewModel.sideEffect.collectLatest { effect: PdpSideEffect ->
            when (effect) {
                is PdpSideEffect.Navigation.NavigateToCustomization -> {
                    val url: String = effect.url
                    val type: CustomizationType = effect.customizationType
                    // Each of the four page types maps to its own destination built from the same
                    // url, so a new CustomizationType needs its own branch here to open a page.
                    when (type) {
                        CustomizationType.MyMonogram -> PdpDestinations.ToMyMonogramWebViewPage(url)
                            .toIntent(context = this@collectPdpSideEffectsWhenStarted)
                            .launchIntent(beautyVtoLauncher)

                        CustomizationType.Engraving -> PdpDestinations.ToEngravingWebViewPage(url)
                            .toIntent(context = this@collectPdpSideEffectsWhenStarted)
                            .launchIntent(beautyVtoLauncher)

                        CustomizationType.HotStamping -> PdpDestinations.ToHotStampingWebViewPage(url)
                            .toIntent(context = this@collectPdpSideEffectsWhenStarted)
                            .launchIntent(beautyVtoLauncher)

                        CustomizationType.PerfumeEngraving -> PdpDestinations.ToPerfumeEngravingWebViewPage(url)
                            .toIntent(context = this@collectPdpSideEffectsWhenStarted)
                            .launchIntent(beautyVtoLauncher)

                        // The effect is consumed without navigating anywhere.
                        CustomizationType.NoCustomization -> Unit
                    }
                }
            }
        }
    }
}
