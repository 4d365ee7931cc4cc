/*
 * Renders SpotlightScreen over the mock slides with isNavigating set to true and a default
 * container state. For the image-ready, video-playing, video-error and audio-interaction handlers,
 * this screen passes ResetLambda instances where the other two screens pass IndexedCallbackLambda.
 * The remaining handlers have the same types as in those screens. Every handler is created once in
 * remember, while the state is rebuilt on each recomposition.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import com.lanteren.android.presentation.screen.spotlight.models.spotlightMock

import app.actions3.MultiCaseFunction2
import app.actions4.IndexedCallbackLambda
import app.spotlight.ResetLambda
import app.spotlight.SpotlightNoOpCallback

@Composable
internal fun SpotlightScreenLambda4() {
    // Apart from slides and containerState, isNavigating is the only field set explicitly, and the
    // container keeps all of its defaults.
    val state = SpotlightViewState(spotlights = spotlightMock.slides, containerState = SpotlightContainerStateUiModel(), isNavigating = true)
    val arg1 = remember { SpotlightNoOpCallback(13) }
    val arg2 = remember { MultiCaseFunction2(21) }
    // ResetLambda arguments 0 through 3 are each used once, going to arg10, arg3, arg5 and arg6
    // respectively.
    val arg3 = remember { ResetLambda(1) }
    val arg4 = remember { MultiCaseFunction2(22) }
    val arg5 = remember { ResetLambda(2) }
    val arg6 = remember { ResetLambda(3) }
    val arg7 = remember { SpotlightNoOpCallback(14) }
    val arg8 = remember { IndexedCallbackLambda(28) }
    val arg9 = remember { IndexedCallbackLambda(29) }
    val arg10 = remember { ResetLambda(0) }
    val arg11 = remember { MultiCaseFunction2(20) }
    val arg12 = remember { SpotlightNoOpCallback(15) }
    val arg13 = remember { SpotlightNoOpCallback(16) }
    val arg14 = remember { SpotlightNoOpCallback(17) }
    SpotlightScreen(
        state = state,
        onHotspotClicked = arg1,
        onHotspotPositionChanged = arg2,
        onImageSlideReadyForNavigation = arg3,
        onVideoSlideReadyForNavigation = arg4,
        onVideoSlidePlaying = arg5,
        onVideoSlideError = arg6,
        onSpotlightIntroOutroLoaded = arg7,
        onSpotlightIntroOutroCompleted = arg8,
        onSpotlightIntroOutroError = arg9,
        onTargetedInteractionWithAudioPlayerDetected = arg10,
        onPrerecordedModeAutoRestartTimerEnded = arg11,
        onDismiss = arg12,
        onConsumeResetScreen = arg13,
        handleGoToSpotlightIntroOutro = arg14
    )
}
