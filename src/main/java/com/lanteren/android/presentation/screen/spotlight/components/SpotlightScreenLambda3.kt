/*
 * Renders SpotlightScreen with the mock slides and a container state whose shouldShowHotspotHint
 * is true. The other view-state fields keep their defaults. The state is rebuilt on each
 * recomposition, while all fourteen handlers are created once inside remember and passed to
 * SpotlightScreen by parameter name.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import com.lanteren.android.presentation.screen.spotlight.models.spotlightMock

import app.actions3.MultiCaseFunction2
import app.actions4.IndexedCallbackLambda
import app.spotlight.SpotlightNoOpCallback

@Composable
internal fun SpotlightScreenLambda3() {
    // introOutroAlreadyDownloaded is not passed here, so its default applies and no slide ids are
    // marked as downloaded.
    val state = SpotlightViewState(spotlights = spotlightMock.slides, containerState = SpotlightContainerStateUiModel(shouldShowHotspotHint = true))
    // Because remember has no keys, this instance is kept across recompositions for as long as the
    // composable stays in the composition.
    val arg1 = remember { SpotlightNoOpCallback(8) }
    val arg2 = remember { MultiCaseFunction2(18) }
    val arg3 = remember { IndexedCallbackLambda(25) }
    val arg4 = remember { MultiCaseFunction2(19) }
    val arg5 = remember { IndexedCallbackLambda(26) }
    val arg6 = remember { IndexedCallbackLambda(27) }
    val arg7 = remember { SpotlightNoOpCallback(9) }
    val arg8 = remember { IndexedCallbackLambda(22) }
    val arg9 = remember { IndexedCallbackLambda(23) }
    val arg10 = remember { IndexedCallbackLambda(24) }
    val arg11 = remember { MultiCaseFunction2(17) }
    val arg12 = remember { SpotlightNoOpCallback(10) }
    val arg13 = remember { SpotlightNoOpCallback(11) }
    val arg14 = remember { SpotlightNoOpCallback(12) }
    // Named arguments bind each handler to its parameter, so the numbering of the arg variables
    // does not need to follow the parameter order.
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
