/*
 * Renders SpotlightScreen as a composable function object, using the spotlightMock slides and a
 * default container state, and marks the first two slides as having their intro and outro already
 * downloaded. All fourteen callbacks are remembered instances of SpotlightTransitionLambdas,
 * IndexedKeyFunction or ResetLambda, and the loading flag keeps its default.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.spotlight.IndexedKeyFunction
import app.spotlight.ResetLambda
import app.spotlight.SpotlightTransitionLambdas
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import com.lanteren.android.presentation.screen.spotlight.models.spotlightMock

class SpotlightScreenMockLambda : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    SpotlightScreen(
        state = SpotlightViewState(
            spotlights = spotlightMock.slides,
            containerState = SpotlightContainerStateUiModel(),
            introOutroAlreadyDownloaded = setOf(
                       spotlightMock.slides[0].id,
       spotlightMock.slides[1].id,
            )
        ),
        onDismiss = remember { SpotlightTransitionLambdas(3) },
        onCameraAnimationEnd = remember { IndexedKeyFunction(3) },
        onPlayIntro = remember { ResetLambda(25) },
        onPlaySpotlightVideo = remember { IndexedKeyFunction(4) },
        onPrevSlide = remember { ResetLambda(26) },
        onNextSlide = remember { ResetLambda(27) },
        onDismissToolsBanner = remember { SpotlightTransitionLambdas(4) },
        onSkuItemTap = remember { ResetLambda(22) },
        onSkuItemShow = remember { ResetLambda(23) },
        onClickContactSpecialist = remember { ResetLambda(24) },
        onIntroPlayed = remember { IndexedKeyFunction(2) },
        onOutroPlayed = remember { SpotlightTransitionLambdas(5) },
        onClickSubscribe = remember { SpotlightTransitionLambdas(6) },
        onError = remember { SpotlightTransitionLambdas(7) },
    )
  }
}
