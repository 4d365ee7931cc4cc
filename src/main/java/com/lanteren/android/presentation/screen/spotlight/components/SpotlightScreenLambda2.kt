/*
 * Renders SpotlightScreen with the mock slides, a default container state and the ids of the first
 * two slides marked as intro/outro already downloaded. The view state is rebuilt on every
 * recomposition. The fourteen handler objects are each created once inside remember, so
 * SpotlightScreen gets the same handler instances each time.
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
internal fun SpotlightScreenLambda2() {
    val slides = spotlightMock.slides
    val model = SpotlightContainerStateUiModel()
    // Reads indexes 0 and 1 directly, so spotlightMock.slides must hold at least two entries or
    // this throws.
    val slideIds = arrayOf(spotlightMock.slides[0].id, spotlightMock.slides[1].id)
    // Converting to a set drops duplicates, so if both slides shared one id the set would hold a
    // single element.
    val introOutroAlreadyDownloaded = slideIds.toSet()
    // Only spotlights, containerState and introOutroAlreadyDownloaded are passed, so any other
    // view-state fields keep their defaults.
    val state = SpotlightViewState(spotlights = slides, containerState = model, introOutroAlreadyDownloaded = introOutroAlreadyDownloaded)
    // remember without keys builds this object on first composition and returns it again on
    // recompositions. Each handler of a given type differs only in its integer argument.
    val arg1 = remember { SpotlightNoOpCallback(3) }
    val arg2 = remember { MultiCaseFunction2(15) }
    val arg3 = remember { IndexedCallbackLambda(19) }
    val arg4 = remember { MultiCaseFunction2(16) }
    val arg5 = remember { IndexedCallbackLambda(20) }
    val arg6 = remember { IndexedCallbackLambda(21) }
    val arg7 = remember { SpotlightNoOpCallback(4) }
    val arg8 = remember { IndexedCallbackLambda(16) }
    val arg9 = remember { IndexedCallbackLambda(17) }
    val arg10 = remember { IndexedCallbackLambda(18) }
    val arg11 = remember { MultiCaseFunction2(14) }
    val arg12 = remember { SpotlightNoOpCallback(5) }
    val arg13 = remember { SpotlightNoOpCallback(6) }
    val arg14 = remember { SpotlightNoOpCallback(7) }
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
